package es.eltara.morea.consola.utilidades;

import java.sql.Date;
import java.util.Comparator;
import java.util.Vector;

/**
 * Compares two rows, each a Vector of DatosTabla, by cell iSortCol. The text is read according to
 * sTipoOrdenacion: "string", "numero", "coma", "fecha" or "pts". Any other type gives 0, and the
 * stable Collections.sort then keeps the original order.
 */
public class TableComparator implements Comparator {
	protected int iSortCol;
	protected boolean bSortAsc;
	protected String sTipoOrdenacion;

	public TableComparator() {
	}

	public TableComparator(int iSortCol, boolean bSortAsc, String sTipoOrdenacion) {
		this.iSortCol = iSortCol;
		this.bSortAsc = bSortAsc;
		this.sTipoOrdenacion = sTipoOrdenacion;
	}

	public int compare(Object o1, Object o2) {
		int resultado=0;
		DatosTabla obj1;
		DatosTabla obj2;
		boolean bLoModifica1;
		boolean bLoModifica2;
		//Si no se pueden obtener los objetos a comparar se consideran iguales
		try { // Get the objects to compare
			Vector v1 = (Vector) o1;
			Vector v2 = (Vector) o2;
			// A row that is not a Vector, is too short, or holds another cell type makes the two
			// rows compare as equal.
			obj1 = (DatosTabla) v1.elementAt(iSortCol);
			obj2 = (DatosTabla) v2.elementAt(iSortCol);
			bLoModifica1 = false;
			bLoModifica2 = false;
		} catch (Throwable e) {
			return 0;
		}
		if (sTipoOrdenacion.equals("string")) {
			resultado = obj1.getValor().compareTo(obj2.getValor());
		}
		if (sTipoOrdenacion.equals("numero")) {
			// An empty cell is set to "0" for parsing and restored afterwards. This writes to the
			// cell during the comparison. Example: "" against "5" compares as 0 < 5.
			if (obj1.getValor().equals("")) {
				obj1.setValor("0");
				bLoModifica1 = true;
			}
			if (obj2.getValor().equals("")) {
				obj2.setValor("0");
				bLoModifica2 = true;
			}
			// Text that is not numeric throws NumberFormatException out of compare, which aborts
			// the whole sort; the empty cells are restored all the same.
			try {
				double iInicial = new Double(obj1.getValor()).doubleValue();
				double iFin = new Double(obj2.getValor()).doubleValue();
				if (iInicial < iFin) {
					resultado =  -1;
				} else {
					if (iInicial > iFin) {
						resultado =  1;
					} else {
						resultado =  0;
					}
				}
			} finally {
				if (obj1.getValor().equals("0")) {
					if (bLoModifica1) obj1.setValor("");
				}
				if (obj2.getValor().equals("0")) {
					if (bLoModifica2) obj2.setValor("");
				}
			}
		}
		if (sTipoOrdenacion.equals("coma")) {
			//Convierte la cadena con separadores de miles y coma decimal a double
			double iInicial = Formatos.cambiarComas(Formatos.quitarPuntos(obj1.getValor()));
			double iFin = Formatos.cambiarComas(Formatos.quitarPuntos(obj2.getValor()));
			if (iInicial < iFin) {
				resultado =  -1;
			} else {
				if (iInicial > iFin) {
					resultado =  1;
				} else {
					resultado =  0;
				}
			}
		}

		if (sTipoOrdenacion.equals("fecha")) {
			Date diDateIni = Formatos.stringADate( obj1.getValor());
			// A date that parses to null sorts after a valid one; two nulls compare as equal.
			if (diDateIni==null) {
				resultado =  (Formatos.stringADate( obj2.getValor())==null) ? 0 : 1;
			} else {
				Date diDateFin = Formatos.stringADate( obj2.getValor());
				if (diDateFin==null) {
					resultado =  -1;
				} else {
					resultado = diDateIni.compareTo(diDateFin);
				}
			}
		}

		// Compares amount text with a dot for thousands and a comma for decimals, for example
		// "-1.234,56". Sign, integer part and decimals are checked in that order.
		if (sTipoOrdenacion.equals("pts")) {

			String sAux11 = obj1.getValor();
			String sAux22 = obj2.getValor();
			if (sAux11.equals("")) {
				// These early returns skip the flip for descending order: empty values always sort
				// last, and two empty values compare as equal.
				return sAux22.equals("") ? 0 : 1;
			}
			if (sAux22.equals("")) {
				return -1;
			}

			String sDec1 = "";
			String sDec2 = "";
			String sDec = "";
			int delante = 0;

			//Tratamiento del signo: si solo uno de los dos es negativo se decide directamente,
			//en el sentido de la ordenacion; si lo son los dos se comparan sus valores absolutos
			//y el resultado no se invierte
			if ((sAux11.charAt(0) == '-') && (sAux22.charAt(0) == '-')) {
				delante = 1;
				sAux11 = sAux11.substring(1, sAux11.length());
				sAux22 = sAux22.substring(1, sAux22.length());
			} else {
				if ((sAux11.charAt(0) != '-') && (sAux22.charAt(0) == '-')) {
					return bSortAsc ? 1 : -1;
				}
				if ((sAux11.charAt(0) == '-') && (sAux22.charAt(0) != '-')) {
					return bSortAsc ? -1 : 1;
				}
			}
			if ( (sAux11.lastIndexOf(",") != -1) ||  (sAux22.lastIndexOf(",") != -1)  ) {
				sDec = ",";
			}

			//Quitamos los puntos de miles
			if (sAux11.lastIndexOf(".") >0) {
				String sSaux1 = "";
				for (int i=0; i<sAux11.length(); i++) {
					if (sAux11.charAt(i) != '.') {
						sSaux1 = sSaux1 + sAux11.charAt(i);
					}

				}
				sAux11 = sSaux1;
			}
			if (sAux22.lastIndexOf(".") >0) {
				String sSaux2 = "";
				for (int i=0; i<sAux22.length(); i++) {
					if (sAux22.charAt(i) != '.') {
						sSaux2 = sSaux2 + sAux22.charAt(i);
					}
				}
				sAux22 = sSaux2;
			}
			if ((sAux11.lastIndexOf(",") > 0) || (sAux22.lastIndexOf(",") > 0)) {
				if ((sAux11.lastIndexOf(",") > 0)) {
					sDec1 = sAux11.substring(0,sAux11.lastIndexOf(sDec));
				} else {
					sDec1 = sAux11;
				}
				if ((sAux22.lastIndexOf(",") > 0)) {
					sDec2 = sAux22.substring(0,sAux22.lastIndexOf(sDec));
				} else {
					sDec2 = sAux22;
				}
				if (!(sDec2.equals("") || sDec1.equals(""))) {
					//Pasamos a doubles para poder compararlos
					Double dAux1 = new Double(sDec2);
					Double dAux2 = new Double(sDec1);
					if (dAux1 < dAux2) {
						resultado =  -1;
					} else {
						if (dAux1 > dAux2) {
							resultado =  1;
						} else {
							resultado =  0;
						}
					}
				}
			}
			//COMPROBACIÓN DE LOS DECIMALES

			if (resultado == 0)  {
				// Un valor sin decimales frente a otro con ellos tiene decimales 0
				if (sAux11.lastIndexOf(",") > 0) {
					sDec1 = sAux11.substring(sAux11.lastIndexOf(sDec)+1, sAux11.length());
				} else if (sAux22.lastIndexOf(",") > 0) {
					sDec1 = "0";
				}
				if (sAux22.lastIndexOf(",") > 0) {
					sDec2 = sAux22.substring(sAux22.lastIndexOf(sDec)+1, sAux22.length());
				} else if (sAux11.lastIndexOf(",") > 0) {
					sDec2 = "0";
				}
				if (!(sDec2.equals("") || sDec1.equals(""))) {
					//Comprobar la longitud para completar con 0 si fuera preciso.
					if (sDec1.length()!=sDec2.length()){
						if (sDec1.length()<sDec2.length()){
							for (int j=0 ; j<(sDec2.length()-sDec1.length()) ; j++){
								sDec1=sDec1+"0";
							}
						} else if (sDec1.length()>sDec2.length()){
							for (int j=0 ; j<(sDec1.length()-sDec2.length()) ; j++){
								sDec2=sDec2+"0";
							}
						}
					}
					//Pasamos a doubles para poder compararlos
					Double dAux1 = new Double(sDec2);
					Double dAux2 = new Double(sDec1);
					if (dAux1 < dAux2) {
						resultado =  -1;
					} else {
						if (dAux1 > dAux2) {
							resultado =  1;
						} else {
							resultado =  0;
						}
					}
				}
			}
			// When neither value has decimals, the whole strings are compared as numbers.
			if (sDec2.equals("") && sDec1.equals("")) {
				//Pasamos a doubles para poder compararlos
				Double dAux1 = new Double(sAux22);
				Double dAux2 = new Double(sAux11);
				if (dAux1 < dAux2) {
					resultado =  -1;
				} else {
					if (dAux1 > dAux2) {
						resultado =  1;
					} else {
						resultado =  0;
					}
				}
			}

			// delante is 1 only when both values are negative; otherwise the result is negated,
			// matching the swapped operands above.
			if (delante == 0) resultado= resultado * (-1);
		}

		// Applied last; results returned early bypass it.
		if (!bSortAsc) {
			resultado =  -resultado;
		}
		return resultado;
	}

	public boolean equals(Object obj2) {
		if (obj2 instanceof TableComparator) {
			TableComparator compObj = (TableComparator) obj2;
			return compObj.iSortCol == iSortCol && compObj.bSortAsc == bSortAsc  && java.util.Objects.equals(compObj.sTipoOrdenacion, sTipoOrdenacion);
		} else {
			return false;
		}
	}
}
