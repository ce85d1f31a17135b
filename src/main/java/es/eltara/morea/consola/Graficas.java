/*
 * Builds the console's JFreeChart views from two semicolon-separated trace files and, from the
 * same data, sets three traffic-light buttons on the main panel. crearGraficaBarras clears both
 * category datasets and runs leerFicheroGraficasBarras, which fills per-interval maxima and means
 * and repaints the buttons. It then runs crearGraficaPuntos, which refills the shared XY series
 * from the second file. crearGraficaBarrasMediaTiempos only charts the means that the last bars
 * read left behind. All state is static and shared, and flags such as hePasadoPorElTimer pass
 * between the two readers across calls, so the order of calls decides which sums start from zero.
 */
package es.eltara.morea.consola;

import es.eltara.morea.consola.utilidades.EstadoBoton1;
import es.eltara.morea.consola.utilidades.EstadoBoton2;
import es.eltara.morea.consola.utilidades.EstadoBoton3;
import es.eltara.morea.consola.utilidades.FormatoRutas;
import es.eltara.morea.consola.utilidades.MoreaProperties;
import es.eltara.morea.consola.utilidades.TiemposMensajes;
import es.eltara.morea.consola.utilidades.UtilidadFechas;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.GroupedStackedBarRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.TextAnchor;

/**
 * Every member is static, so the datasets, the XY series and all flags last for the whole process.
 * Each read overwrites what the previous read left for any chart that holds the same objects.
 */
public class Graficas {

  //grafica barras
  static ChartPanel _chartPanel = null;

  // Maximos
  static String tiempoAcumuladoAPintar = "0";
  /**
   * These strings and their neighbours keep the last values drawn. Each one is refreshed from
   * TiemposMensajes just before a column or point is added, then parsed with Double.parseDouble,
   * so it must stay a decimal string. They keep their values between calls.
   */
  static String tiempoInterfazAPintar = "0";
  static String tiempoMotorAPintar = "0";
  static String tiempoSAPAPintar = "0";
  static String tiempoCaducidadAPintar = "0";
  
  // Maximo hora
  static int horaALaQuePintamosInterfaz = 0;
  static int horaALaQuePintamosMotor = 0;
  static int horaALaQuePintamosSAP = 0;
  
  // Grafica Puntos
  static XYSeries series = new XYSeries("Evolución Procesamiento Mensajes");
    
  
  // Arrays datasets
  //grafica barras Procesamiento Mensajes Maximos
  static  ArrayList arrayTiemposMaximosAcumulados = new ArrayList();
  /**
   * Holds the per-interval maxima, with one column per drawn interval keyed by its seconds offset
   * from now. The rows appear in the order they are first added. createDataset hands this same
   * object to the chart, and crearGraficaBarras clears it before each read.
   */
  static  DefaultCategoryDataset resultGraficaBarrasTiemposMaximos = new DefaultCategoryDataset(); 
  
  // Medios tiempos
  static  ArrayList arrayTiemposMedios = new ArrayList();
  /**
   * Running sums of the three stage times for the open interval. On each counted record they are
   * recomputed from the sums stored in TiemposMensajes, and they are divided by the record count
   * when a means column is added.
   */
  static  double sumaTiempoInterfaz = 0; 
  static  double sumaTiempoMotor = 0;
  static  double sumaTiempoSAP = 0; 
  /**
   * Means counterpart of the maxima dataset. The bars reader fills it alongside the maxima, using
   * the same column keys.
   */
  static  DefaultCategoryDataset resultGraficaBarrasTiemposMedios = new DefaultCategoryDataset(); 
  
  //Actualizacion semaforos
  static  boolean cambiadoARojoBoton1 = false;
  static  boolean cambiadoAAmarilloBoton1 = false;
  static  boolean cambiadoAVerdeBoton1 = false;
  
  static  boolean cambiadoARojoBoton2 = false;
  static  boolean cambiadoAAmarilloBoton2 = false;
  static  boolean cambiadoAVerdeBoton2 = false;

  static  boolean cambiadoARojoBoton3 = false;
  static  boolean cambiadoAAmarilloBoton3 = false; 
  static  boolean cambiadoAVerdeBoton3 = false; 
  
  /**
   * The bars reader clears this whenever it adds a column or a button level changes. That reader
   * never reads it back, so any use goes through the accessors.
   */
  static  boolean primeraVezCambioBoton = true;
  /**
   * True until a bars read has processed its first record. While it is true, that record resets
   * the stored sums and sets up every button for a repaint.
   */
  static  boolean primeraVezCargoGraficaBarras = true;
  /**
   * True until the points reader folds its first record into an interval. While it is true, that
   * record starts a fresh interval at its own time with a zeroed maximum.
   */
  static  boolean primeraVezCargoGraficaPuntos = true;
  /**
   * Both readers clear this at the end of their normal path.
   */
  static  boolean primeraVezCargoGrafica = true;
  /**
   * The points reader sets this true when it finishes normally. The bars reader clears it after
   * each record, and the points reader clears it after its first folded record. While it is true,
   * the next record of either reader starts from fresh sums or a fresh interval.
   */
  static  boolean hePasadoPorElTimer = false;

  //variable usada para los semaforos
  static EstadoBoton1 boton1 = new EstadoBoton1(); 
  static EstadoBoton2 boton2 = new EstadoBoton2(); 
  static EstadoBoton3 boton3 = new EstadoBoton3();
  
  //estado de terminacion de la carga de las graficas
  static boolean haTerminadoDeCargar = false;
  /**
   * Points-read counterpart of haTerminadoDeCargar, set false at the start of
   * leerFicheroGraficaPuntos.
   */
  static boolean haTerminadoDeCargarGraficaPuntos = false;
  
  /**
   * Rereads the queue file into series, then renders the series as a line chart to an image the
   * size of the lower spacer panel, 5 pixels shorter. Three integer percentages from the
   * properties mark the background bands. For example, the values 50, 80 and 100 give the bands
   * 0–50, 50–80 and 80–100. A value that is not an integer makes Integer.parseInt throw before the
   * image is made.
   */
  public static  BufferedImage crearGraficaPuntos(int tipoSO){
	leerFicheroGraficaPuntos(tipoSO);
	// The collection wraps the static series that the read just refilled, so a failed read leaves
	// an empty chart instead of stale points.
	XYSeriesCollection xyDataSource = new XYSeriesCollection(series);

	// After the orientation, the three booleans turn the legend off, turn tooltips on and disable
	// URLs.
	JFreeChart chart = ChartFactory.createXYLineChart(
	"Tiempo de Permanencia en la Cola","Tiempo (seg)",
	"Porcentaje (%)",	xyDataSource,
	PlotOrientation.VERTICAL,false, true,false);

	TextTitle textoTitulo = new TextTitle();
	textoTitulo.setText("Tiempo de Permanencia en la Cola");
	textoTitulo.setFont(new Font("SansSerif", Font.PLAIN, 10));

	// Replaces the factory title with one in a 10-point font, to match the axis labels set below.
	chart.setTitle(textoTitulo);

	// Modificamos el grafico
	XYPlot plot = (XYPlot) chart.getPlot();
	plot.setDomainGridlinePaint(Color.black);
	plot.setRangeGridlinePaint(Color.black);

	//Pintamos en rojo la grafica
	XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer)chart.getXYPlot().getRenderer();
	// The collection holds only this series, so index 0 colours the whole line.
	renderer.setSeriesPaint(0, new Color(255, 0, 0));
	plot.setRenderer(renderer);

	//cambiamos el tipo de letra
	((NumberAxis) plot.getRangeAxis()).setLabelFont(new Font("SansSerif", Font.PLAIN, 10));
	((NumberAxis) plot.getDomainAxis()).setLabelFont(new Font("SansSerif", Font.PLAIN, 10));
	
	//recuperamos las marcas de los semaforos
	String valorVerde = MoreaProperties.get("morea.porcentaje.verde.grafica");
	String valorAmarillo = MoreaProperties.get("morea.porcentaje.amarillo.grafica");
	String valorRojo = MoreaProperties.get("morea.porcentaje.rojo.grafica");

	//AJUSTAMOS LA GRAFICA.
	//intervalo verde
	IntervalMarker intervaloVerde = new IntervalMarker(0, Integer.parseInt(valorVerde));
	intervaloVerde.setLabel("0%<Porcentaje<"+valorVerde+"%");
	intervaloVerde.setLabelFont(new Font("SansSerif", Font.ITALIC, 10));
	intervaloVerde.setLabelAnchor(RectangleAnchor.LEFT);
	intervaloVerde.setLabelTextAnchor(TextAnchor.CENTER_LEFT);
	intervaloVerde.setPaint(new Color(38, 199, 18, 150));
	plot.addRangeMarker(intervaloVerde,Layer.BACKGROUND);

	//intervalo amarillo
	IntervalMarker intervaloAmarillo = new IntervalMarker(Integer.parseInt(valorVerde), Integer.parseInt(valorAmarillo));
	intervaloAmarillo.setLabel(valorVerde+"%<Porcentaje<"+valorAmarillo+"%");
	intervaloAmarillo.setLabelFont(new Font("SansSerif", Font.ITALIC, 10));
	intervaloAmarillo.setLabelAnchor(RectangleAnchor.LEFT);
	intervaloAmarillo.setLabelTextAnchor(TextAnchor.CENTER_LEFT);
	intervaloAmarillo.setPaint(new Color(75, 111, 252, 150));
	plot.addRangeMarker(intervaloAmarillo,Layer.BACKGROUND);
	
	//intervalo rojo
	IntervalMarker intervaloRojo = new IntervalMarker(Integer.parseInt(valorAmarillo), Integer.parseInt(valorRojo));
	intervaloRojo.setLabel(valorAmarillo+"%<Porcentaje<"+valorRojo+"%");
	intervaloRojo.setLabelFont(new Font("SansSerif", Font.ITALIC, 10));
	intervaloRojo.setLabelAnchor(RectangleAnchor.LEFT);
	intervaloRojo.setLabelTextAnchor(TextAnchor.CENTER_LEFT);
	intervaloRojo.setPaint(new Color(255, 0, 0, 150));
	plot.addRangeMarker(intervaloRojo,Layer.BACKGROUND);

	
	// The image size is taken from the live panel when this runs, so calling it before the frame
	// is laid out uses whatever size the panel has at that moment.
	return chart.createBufferedImage(AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().getJPanelEmpujeAbajo().getWidth(),AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().getJPanelEmpujeAbajo().getHeight()-5);
  }
	
  /**
   * Order matters here. Both datasets are cleared first, the bars file then refills them, and the
   * points read refreshes series and leaves hePasadoPorElTimer true for the next bars read. The
   * image that crearGraficaPuntos returns is dropped; only its effect on series is kept. If the
   * bars file is missing, the points read still runs.
   */
  public static ChartPanel crearGraficaBarras(String nombreMensaje, int tipoSO) {
	  resultGraficaBarrasTiemposMaximos.clear();
	  resultGraficaBarrasTiemposMedios.clear();
	  leerFicheroGraficasBarras(nombreMensaje,tipoSO);
	  crearGraficaPuntos(tipoSO);
	  // The chart is built over the maxima dataset object itself.
	  JFreeChart chart = createChart(createDataset());
	   //mostramos el grafico
	   _chartPanel = new ChartPanel(chart);
	   // The panel is placed at the upper spacer panel's location but sized from the lower one.
	   _chartPanel.setLocation(AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().getJPanelEmpuje1().getLocation());
	   _chartPanel.setPreferredSize(new Dimension(AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().getJPanelEmpujeAbajo().getWidth(), AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().getJPanelEmpujeAbajo().getHeight()-5));
	   return _chartPanel;
  }

  /**
   * Returns the live field rather than a copy. A later clear() or addValue on it therefore reaches
   * the chart through JFreeChart's dataset change events.
   */
  private static CategoryDataset createDataset() {
      return resultGraficaBarrasTiemposMaximos;
  }

  /**
   * Builds a vertical stacked bar chart over the maxima. DefaultCategoryDataset keeps rows in
   * insertion order, so the interpretation, motor and third-stage rows take series indices 0, 1
   * and 2 and get the blue, red and green paints. Indices 4 to 10 take effect only if more rows
   * are ever added.
   */
  private static JFreeChart createChart(final CategoryDataset dataset) {
    
      // Creamos el grafico
      JFreeChart chart = ChartFactory.createStackedBarChart(
          "",    //TITULO
          "Tiempo (s)",                    //Eje X
          "T.Acumulado (ms)",                     //Eje Y
          dataset,                         //Datos
          PlotOrientation.VERTICAL,        //Orientacion
          true,                            //Leyenda
          true,                            //Tooltips
          false                            //URLs
      );

      //Titulo del grafico
      TextTitle textoTitulo = new TextTitle();   
      textoTitulo.setText("Tiempo Máximo de Procesamiento de Mensajes");
      textoTitulo.setFont(new Font("SansSerif", Font.PLAIN, 10));
      chart.setTitle(textoTitulo);
      
      // Moves the legend below the plot so the three row names do not take width away from the
      // bars.
      chart.getLegend().setPosition(RectangleEdge.BOTTOM);
      chart.getLegend().setItemFont(new Font("SansSerif", Font.PLAIN, 10));
      
      //Renderizador de las barras
      GroupedStackedBarRenderer renderer = new GroupedStackedBarRenderer();
      // A label generator is installed, but the labels stay hidden. The fallback position above
      // the bar applies only if they are turned on.
      renderer.setItemLabelGenerator(new StandardCategoryItemLabelGenerator());
      renderer.setItemLabelsVisible(false);
      renderer.setPositiveItemLabelPositionFallback(new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.BOTTOM_CENTER));
      
      // This value is overwritten with 0.1 further down, and the later call is the one in effect
      // when the chart is drawn.
      renderer.setItemMargin(0.0);
      
 	  //Pintamos series de azul
      GradientPaint gpBlue = new GradientPaint(0.0f, 0.0f, new Color(51, 51, 255), 0.0f, 0.0f, new Color(51, 51, 255, 60)); 
      renderer.setSeriesPaint(0, gpBlue);
      renderer.setSeriesPaint(4, gpBlue);
      renderer.setSeriesPaint(8, gpBlue);
      
      
       GradientPaint gpRed= new GradientPaint(0.0f, 0.0f, new Color(255, 0, 51), 0.0f, 0.0f, new Color(255, 0, 51, 60)); 
       renderer.setSeriesPaint(1, gpRed);
       renderer.setSeriesPaint(5, gpRed);
       renderer.setSeriesPaint(9, gpRed);
     
       GradientPaint gpGreen = new GradientPaint(0.0f, 0.0f, new Color(0, 204, 0), 0.0f, 0.0f, new Color(0, 204, 0, 60)); 
       renderer.setSeriesPaint(2, gpGreen);
       renderer.setSeriesPaint(6, gpGreen);
       renderer.setSeriesPaint(10, gpGreen);
       
      // This is the item margin the renderer ends up with.
      renderer.setItemMargin(0.1);
      
      // Modificamos el grafico
      CategoryPlot plot = (CategoryPlot) chart.getPlot();
      // Replacing the factory's renderer with a GroupedStackedBarRenderer that has no
      // KeyToGroupMap set puts all rows in its default group. They therefore stack into a single
      // bar per column.
      plot.setRenderer(renderer);
      
      //cambiamos el tipo de letra del eje y
      ((NumberAxis) plot.getRangeAxis()).setLabelFont(new Font("SansSerif", Font.PLAIN, 10));
     
      return chart;
      
  }

  
  /**
   * Reads no file. It charts whatever means the last leerFicheroGraficasBarras run left in
   * resultGraficaBarrasTiemposMedios, which is empty before any read. The panel is placed at the
   * lower spacer panel's location and sized to match it.
   */
  public static  ChartPanel crearGraficaBarrasMediaTiempos(String nombreMensaje){
	  
	  JFreeChart chart = createChartMediaTiempos(createDatasetMediaTiempos());
	  
	  ChartPanel chartPanel = new ChartPanel(chart);
	  
	  chartPanel.setLocation(AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().getJPanelEmpujeAbajo().getLocation());
	  
	  chartPanel.setPreferredSize(new Dimension(AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().getJPanelEmpujeAbajo().getWidth(), AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().getJPanelEmpujeAbajo().getHeight()-5));
	  
	  return chartPanel;
  }

  /**
   * Returns the live means dataset, which the next crearGraficaBarras call clears and refills.
   */
  private static CategoryDataset createDatasetMediaTiempos() {
    return resultGraficaBarrasTiemposMedios;
  }

  /**
   * Same layout and paints as createChart, with only the title changed. Styling changes need to be
   * made in both methods to keep the two charts alike.
   */
  private static JFreeChart createChartMediaTiempos(final CategoryDataset dataset) {
    
      // Creamos el grafico
      JFreeChart chart = ChartFactory.createStackedBarChart(
          "",    //TITULO
          "Tiempo (s)",                    //Eje X
          "T.Acumulado (ms)",                     //Eje Y
          dataset,                         //Datos
          PlotOrientation.VERTICAL,        //Orientacion
          true,                            //Leyenda
          true,                            //Tooltips
          false                            //URLs
      );

      //Titulo del grafico
      TextTitle textoTitulo = new TextTitle();   
      textoTitulo.setText("Tiempo Medio de Procesamiento de Mensajes");
      textoTitulo.setFont(new Font("SansSerif", Font.PLAIN, 10));
      chart.setTitle(textoTitulo);
      
      chart.getLegend().setPosition(RectangleEdge.BOTTOM);
      chart.getLegend().setItemFont(new Font("SansSerif", Font.PLAIN, 10));
      
      //Renderizador de las barras
      GroupedStackedBarRenderer renderer = new GroupedStackedBarRenderer();
      renderer.setItemLabelGenerator(new StandardCategoryItemLabelGenerator());
      renderer.setItemLabelsVisible(false);
      renderer.setPositiveItemLabelPositionFallback(new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.BOTTOM_CENTER));
      
      renderer.setItemMargin(0.0);
      
 	  //Pintamos series de azul
      GradientPaint gpBlue = new GradientPaint(0.0f, 0.0f, new Color(51, 51, 255), 0.0f, 0.0f, new Color(51, 51, 255, 60)); 
      renderer.setSeriesPaint(0, gpBlue);
      renderer.setSeriesPaint(4, gpBlue);
      renderer.setSeriesPaint(8, gpBlue);
      
      
       GradientPaint gpRed= new GradientPaint(0.0f, 0.0f, new Color(255, 0, 51), 0.0f, 0.0f, new Color(255, 0, 51, 60)); 
       renderer.setSeriesPaint(1, gpRed);
       renderer.setSeriesPaint(5, gpRed);
       renderer.setSeriesPaint(9, gpRed);
     
       GradientPaint gpGreen = new GradientPaint(0.0f, 0.0f, new Color(0, 204, 0), 0.0f, 0.0f, new Color(0, 204, 0, 60)); 
       renderer.setSeriesPaint(2, gpGreen);
       renderer.setSeriesPaint(6, gpGreen);
       renderer.setSeriesPaint(10, gpGreen);
       
      renderer.setItemMargin(0.1);
      
      // Modificamos el grafico
      CategoryPlot plot = (CategoryPlot) chart.getPlot();
      plot.setRenderer(renderer);
      
      //cambiamos el tipo de letra del eje y
      ((NumberAxis) plot.getRangeAxis()).setLabelFont(new Font("SansSerif", Font.PLAIN, 10));
     
      return chart;
      
  }

  
  /**
   * Reads the motor CSV once per call. The fields used are s[0] as the header marker, s[3] as the
   * date, s[4] as an HHmmss time, s[5] to s[7] as the three stage times and s[8] as the
   * accumulated time. A first pass finds the start line. A second pass groups the lines after it
   * into intervals, adds one maxima column and one means column per drawn interval, grades each
   * stage into a level of 0, 1 or 2, and repaints the buttons.
   */
  public static void leerFicheroGraficasBarras(String nombreMensaje, int tipoSO) {
	  //creamos un objeto para tener guardados todos los tiempos de todos los mensajes
	   TiemposMensajes tiempos = new TiemposMensajes();
	   tiempos.setTiempoAcumuladoDefinitivo("0");
	   tiempos.setTiempoInterfazDefinitivo("0");
	   tiempos.setTiempoMotorDefinitivo("0");
	   tiempos.setTiempoSAPDefinitivo("0");
	   tiempos.setSumaTiemposInterfaz("0");
	   tiempos.setSumaTiemposMotor("0");
	   tiempos.setSumaTiemposSAP("0");
	   tiempos.setHora("0");
	   tiempos.setHoraInicioIntervalo(0);
	   tiempos.setNumeroRegistrosLeidos(0);
	   // Lowered before any file work, so a caller polling the flag sees the read as unfinished
	   // until the normal path ends.
	   setHaTerminadoDeCargar(false);
	   
	   // hayInicio becomes 1 only when the first pass finds a start line. The pintarBoton values
	   // mark which buttons the current record repaints.
	   int hayInicio = 0;
	   int pintarBoton1 = 0;
	   int pintarBoton2 = 0;
	   int pintarBoton3 = 0;
	   GregorianCalendar calendario = new GregorianCalendar();
	  try{
		   //ruta del fichero de mensajes procesados por el motor
		   String ruta = new String();

		   // tipoSO 2 selects formatearRuta2; 1 and any other value use formatearRuta1.
		   switch (tipoSO) { 
		   	case 1: 	ruta = FormatoRutas.formatearRuta1(MoreaProperties.get("morea.trazas.dir.mensajesProcesadosMotor"));
		   				break;
		   	case 2: 	ruta = FormatoRutas.formatearRuta2(MoreaProperties.get("morea.trazas.dir.mensajesProcesadosMotor"));
		   				break;
				default: 	ruta = FormatoRutas.formatearRuta1(MoreaProperties.get("morea.trazas.dir.mensajesProcesadosMotor"));
							break;
			}

		   // A non-empty name must be an integer, because it is parsed and then appended, so "07"
		   // becomes 7 in the path. A non-numeric name throws NumberFormatException, which the
		   // catches below do not handle.
		   if (!nombreMensaje.equals("")){
                int numeroMensaje = Integer.parseInt(nombreMensaje);
                ruta = ruta + (numeroMensaje);
		   } 
		   ruta = ruta + ".csv";
		   // The thresholds stay strings here and are parsed with Double.parseDouble on every
		   // record.
		   String porcentajeInterfazAmarilloSemaforo = MoreaProperties.get("morea.semaforo.tiempo.interfaz.amarillo");
		   String porcentajeMotorAmarilloSemaforo = MoreaProperties.get("morea.semaforo.tiempo.motor.amarillo");
		   String porcentajeSAPAmarilloSemaforo = MoreaProperties.get("morea.semaforo.tiempo.sap.amarillo");
		   String porcentajeInterfazVerdeSemaforo = MoreaProperties.get("morea.semaforo.tiempo.interfaz.verde");
		   String porcentajeMotorVerdeSemaforo = MoreaProperties.get("morea.semaforo.tiempo.motor.verde");
		   String porcentajeSAPVerdeSemaforo = MoreaProperties.get("morea.semaforo.tiempo.sap.verde");
		   
		   // This period is compared with differences of HHmmss integers, not with real elapsed
		   // seconds.
		   String periodoRepintadoNaranjaVerde = MoreaProperties.get("morea.semaforo.tiempo.cambio");
		   
		   //Cogemos la hora actual
			long tiempo = System.currentTimeMillis();
			Date hora = new Date(tiempo);
			// Date.toString puts HH:mm:ss in its fourth space-separated field. At 09:05:03 this
			// builds 90503, the same value that Integer.parseInt gives for a file time of 090503.
			String[] ahora = hora.toString().split(" ");
	    	String fecha = "";
	    	// If formatting throws, fecha stays empty, and only lines with an empty date field can
	    	// pass the date test below.
	    	try {
	    		fecha = UtilidadFechas.transformarFechaDateaString(hora);
			}  catch (Exception e){
			}
	    	String[] horaActual = ahora[3].split(":");
	    	String horaActualAuxiliar = horaActual[0];
			String minutoActualAuxiliar = horaActual[1];
			String segundoActualAuxiliar = horaActual[2];
			int horaActualResultante = Integer.parseInt(horaActualAuxiliar+minutoActualAuxiliar+segundoActualAuxiliar);
		   
			// The file is opened before it is counted. contarLineasFicheroBarras opens its own
			// reader, so the two handles move independently.
			GestorBufferedReaders.fGraficas = new RandomAccessFile(ruta,"r");
		    String linea = new String(); 
		    
		    //le preguntamos a los BufferedReaders las lineas totales del fichero de los maximos
		    int lineasFGraficasMaximos = contarLineasFicheroBarras(ruta);
		    
 			//variable para las etiquetas del eje de las X para los tiempos totales
			String[] tiemposParaEtiquetasTotales = new String[Math.max(1, lineasFGraficasMaximos)];
 		   
 			//variables a las que asignamos los tiempos de interfaz, motor, sap y acumulado de la consola
 			String[] tiempoInterfaz = new String[Math.max(1, lineasFGraficasMaximos)];
 		    String[] tiempoMotor = new String[Math.max(1, lineasFGraficasMaximos)];
 		    String[] tiempoSAP = new String[Math.max(1, lineasFGraficasMaximos)];
 		    String[] tiempoAcumulado = new String[Math.max(1, lineasFGraficasMaximos)];
 	      
 		    // The arrays have at least one slot, so index 0 can be set even when the file is
 		    // still empty.
 		    tiemposParaEtiquetasTotales[0] = "";
 		    //hora leida en la linea actual del fichero
 		    int horaLinea = 0;
 		    tiempoInterfaz[0] = "";
 		    tiempoMotor[0] = "";
 		    tiempoSAP[0] = "";
 		    tiempoAcumulado[0] = "";
 		   
 		    // Used below as a number of seconds added through Calendar.SECOND, so each interval
 		    // lasts divisionGraficas seconds of clock time.
 		    int divisionGraficas = Integer.parseInt(AplicacionPrincipal.getFichero_inicializacion().getProperty("DIVISION_GRAFICAS", "10"));
 		    int intervaloHoraCambio = divisionGraficas;
 		    int contadorIntervalosHoras = 1;
 		    
 		    String horaInicioIntervaloDefinitivo="";
 		    int lineaInicialFor = 0;
 		   
 		    //establecemos el tiempo que se tardan en repintar los semaforos
 		    int periodoCambio = Integer.parseInt(AplicacionPrincipal.getFichero_inicializacion().getProperty("PERIODO_TIEMPO", "10000"));
 		   
 		    //creamos un objeto calendario para contar el tiempo que ha pasado
 		    GregorianCalendar timeInicio = new GregorianCalendar();
 		    GregorianCalendar timeFin = new GregorianCalendar();
 		    
 		    //hora de la linea en la que empieza el intervalo
 		    int intervaloHoraReal = 0;
 		    
 		    // Finds the first line at or after now minus PERIODO_TIEMPO, from the settings file,
 		    // that defaults to 10000. In HHmmss digits that is one hour: at 143000 the threshold
 		    // is 133000, so lines from 13:30:00 on are kept. Header lines and lines from other
 		    // dates keep the previous horaLinea.
 		    for (int j=lineaInicialFor;(j<lineasFGraficasMaximos);j++) {
 	   	    	  linea = GestorBufferedReaders.fGraficas.readLine(); 
 	   	    	  if(linea != null){
 	   	    		  //Separamos cada campo con ";" y lo metemos en un array s
 	   	    		  String[] s = linea.split(";");
 	   	    		  // A line with fewer than five fields throws ArrayIndexOutOfBoundsException
 	   	    		  // here, and the catches below do not handle it.
 	   	    		  if (!s[0].equals("Nivel") && s[3].equals(fecha)){
 	   	    				horaLinea = Integer.parseInt(s[4]);
		   	    		    horaInicioIntervaloDefinitivo = s[4];
 	   	    	    	}
 	   	    		 //miramos si la hora de la linea leida esta dentro del periodo a pintar
	   	    	    	if (!horaInicioIntervaloDefinitivo.equals("") && horaLinea >= horaActualResultante - periodoCambio)
	   	    	    	{
	   	    	    		// The start time is kept as an HHmmss integer, and the forced repaint
	   	    	    		// further down measures from it.
	   	    	    		intervaloHoraReal = horaLinea;
	   	    	    		lineaInicialFor = j;
	   	    	    		hayInicio = 1;
	   	    	    		
	   	    	    		tiempos.setNumeroLineaInicioFor(lineaInicialFor);
		   	    	    		    		    	    	
	   	    	    	//establecemos la hora actual en un objeto calendario
		   	    	    calendario.setTime(hora);
		   	    		GregorianCalendar cal = new GregorianCalendar();
		   	    		cal.setTime(hora);
		   	    		cal.set(Calendar.HOUR_OF_DAY, (Integer.parseInt(horaInicioIntervaloDefinitivo.substring(0, 2))));
		   	    		cal.set(Calendar.MINUTE, (Integer.parseInt(horaInicioIntervaloDefinitivo.substring(2, 4))));
		   	    		cal.set(Calendar.SECOND, (Integer.parseInt(horaInicioIntervaloDefinitivo.substring(4, 6))));
		   	    		
	   	    	    	//establecemos el timeInicio
		   	    	    timeInicio.setTime(hora);
		   	    	    timeInicio.set(Calendar.HOUR_OF_DAY, (Integer.parseInt(horaInicioIntervaloDefinitivo.substring(0, 2))));
		   	    	    timeInicio.set(Calendar.MINUTE, (Integer.parseInt(horaInicioIntervaloDefinitivo.substring(2, 4))));
		   	    	    timeInicio.set(Calendar.SECOND, (Integer.parseInt(horaInicioIntervaloDefinitivo.substring(4, 6))));
		   	    	    timeInicio.add(GregorianCalendar.SECOND, divisionGraficas);
		   	    	   
		   	    	    //establecemos el timeFin
		   	    	    timeFin.setTime(hora);
		   	    	    timeFin.set(Calendar.HOUR_OF_DAY, (Integer.parseInt(horaInicioIntervaloDefinitivo.substring(0, 2))));
		   	    	    timeFin.set(Calendar.MINUTE, (Integer.parseInt(horaInicioIntervaloDefinitivo.substring(2, 4))));
		   	    	    timeFin.set(Calendar.SECOND, (Integer.parseInt(horaInicioIntervaloDefinitivo.substring(4, 6))));
		   	    	    timeFin.add(GregorianCalendar.SECOND, divisionGraficas);
		   	    	    timeFin.add(GregorianCalendar.SECOND, divisionGraficas);
		   	    	    
		   	    	    int segundosInicio = 0 - (int) (calendario.getTimeInMillis() - cal.getTimeInMillis())/1000;
		   	    	    break;
	   	    	    	}
 	   	    	  }
 	   	    	} //End for
 	   	    	
 		   	    // Runs only when a start line was found. Columns are keyed by seconds offset, so
 		   	    // the order of the lines decides the order of the columns.
 		   	    if (hayInicio == 1){
 		   	    //numero de registros leidos en el intervalo actual
 		   	    int numeroRegistrosLeidos = 0;
 		   	    //tiempo transcurrido desde el ultimo cambio de cada boton
 		   	    double tiempoTranscurrido1 = 0;
 		   	    double tiempoTranscurrido2 = 0;
 		   	    double tiempoTranscurrido3 = 0;
 		   	    //empezamos a leer el fichero
				for (int j1=lineaInicialFor;(j1<lineasFGraficasMaximos);j1++) {
					//la primera linea ya se leyo en el bucle anterior
					if (j1 != lineaInicialFor){
					linea = GestorBufferedReaders.fGraficas.readLine();
					}
			   	    if(linea != null){
			   	    	//separamos los campos con ";" y lo metemos en un array de String
			   	    	String[] s = linea.split(";");
			   	    	// Unlike the first pass, this one takes the fields without testing s[0] or
			   	    	// s[3], so every line after the start is parsed as data.
			   	    	tiemposParaEtiquetasTotales[j1] = s[4];
			   	    	tiempoInterfaz[j1] = s[5];
			   	    	tiempoMotor[j1] = s[6];
			   	    	tiempoSAP[j1] = s[7];
			   	    	tiempoAcumulado[j1] = s[8];
			   	    	String horaLeida = s[4];
			   	    	
			   	    	//segundos entre la hora actual y la hora de la linea leida
			   	    	GregorianCalendar cal = new GregorianCalendar();
			   	    	cal.setTime(hora);
			   	    	cal.set(Calendar.HOUR_OF_DAY, (Integer.parseInt(horaLeida.substring(0, 2))));
			   	    	cal.set(Calendar.MINUTE, (Integer.parseInt(horaLeida.substring(2, 4))));
			   	    	cal.set(Calendar.SECOND, (Integer.parseInt(horaLeida.substring(4, 6))));
			   	    	int segundosAuxiliares = 0 - (int) (calendario.getTimeInMillis() - cal.getTimeInMillis())/1000;
			   	    	
			    	    // Integer form of the line's HHmmss time, compared with the current time
			    	    // and with the interval ends.
			    	    int horaParaPrimerElemento = Integer.parseInt(tiemposParaEtiquetasTotales[j1]);
			    	   
			    	    double dTiempoAcumulado = Double.parseDouble(tiempoAcumulado[j1]);
			    	    tiempos.setTiempoAcumulado(Double.toString(dTiempoAcumulado));
			    	    
					    double dTiempoInterfaz = Double.parseDouble(tiempoInterfaz[j1]);
					    //lo pasamos a String
					    String sTiempoInterfaz = Double.toString(dTiempoInterfaz);
					    tiempos.setTiempoInterfaz(sTiempoInterfaz);
					   
					    double dTiempoMotor = Double.parseDouble(tiempoMotor[j1]);
					    //lo pasamos a String
					    String sTiempoMotor = Double.toString(dTiempoMotor);
					    tiempos.setTiempoMotor(sTiempoMotor);
					    
					    double dTiempoSAP = Double.parseDouble(tiempoSAP[j1]);
					    //lo pasamos a String
					    String sTiempoSAP = Double.toString(dTiempoSAP);
					    tiempos.setTiempoSAP(sTiempoSAP);
					    
					  // Once the first record completes, both flags are false for the rest of the
					  // call, so only the first record can reset the stored sums and stage levels
					  // to zero here.
					  if (isPrimeraVezCargoGraficaBarras() || isHePasadoPorElTimer())
				   	    {
						  tiempos.setSumaTiemposInterfaz("0");
						  tiempos.setSumaTiemposMotor("0");
						  tiempos.setSumaTiemposSAP("0");
				   	    
						  tiempos.setTiempoInterfazSemaforo("0");
			    		  tiempos.setTiempoMotorSemaforo("0");
			    		  tiempos.setTiempoSAPSemaforo("0");
						  }

					    // Lines later than now end the pass before anything is counted. The
					    // comparison is between HHmmss integers within one day.
					    if (horaParaPrimerElemento > horaActualResultante){
					    	break; // nos salimos del for
					    }
					 
					    // The hour is not zero-padded, so 09:30:00 becomes "93000", matching
					    // Integer.parseInt of the file's "093000".
					    String horaTimeInicio = String.valueOf(timeInicio.get(GregorianCalendar.HOUR_OF_DAY));
					    String minutoTimeInicio = String.format("%02d", timeInicio.get(GregorianCalendar.MINUTE));
					    String segundoTimeInicio = String.format("%02d", timeInicio.get(GregorianCalendar.SECOND));
					    String horaTimeFin = String.valueOf(timeFin.get(GregorianCalendar.HOUR_OF_DAY));
					    String minutoTimeFin = String.format("%02d", timeFin.get(GregorianCalendar.MINUTE));
					    String segundoTimeFin = String.format("%02d", timeFin.get(GregorianCalendar.SECOND));
			    
					    String horaCompletaTimeInicio = horaTimeInicio + minutoTimeInicio + segundoTimeInicio;
					    String horaCompletaTimeFin = horaTimeFin + minutoTimeFin + segundoTimeFin;	
			    
					    //si el tiempo acumulado de la línea leida es mayor que el maximo actual entonces reemplazamos
					    if(dTiempoAcumulado > Double.parseDouble(tiempos.getTiempoAcumuladoDefinitivo()))
				    	{
				    	   	//pasamos el string con el nuevo maximo al objeto
				    	   	tiempos.setTiempoAcumuladoDefinitivo(Double.toString(dTiempoAcumulado));
				    	   	tiempos.setTiempoInterfazDefinitivo(Double.toString(dTiempoInterfaz));
				    	   	tiempos.setTiempoMotorDefinitivo(Double.toString(dTiempoMotor));
				    	   	tiempos.setTiempoSAPDefinitivo(Double.toString(dTiempoSAP));
				    	}

					    //ponemos el valor de tiempo sumado y le sumamos el anterior
					    sumaTiempoInterfaz = dTiempoInterfaz + Double.parseDouble(tiempos.getSumaTiemposInterfaz());
					    sumaTiempoMotor = dTiempoMotor + Double.parseDouble(tiempos.getSumaTiemposMotor());
					    sumaTiempoSAP = dTiempoSAP + Double.parseDouble(tiempos.getSumaTiemposSAP());
					    
					    tiempos.setSumaTiemposInterfaz("" + sumaTiempoInterfaz);
					    tiempos.setSumaTiemposMotor("" + sumaTiempoMotor);
					    tiempos.setSumaTiemposSAP("" + sumaTiempoSAP);
					    	
					    //primera linea del periodo a pintar
					    if (j1==lineaInicialFor)
						{
					    	if (tiempos.getTiempoAcumuladoDefinitivo() != null)
					    	{	
								 tiempoAcumuladoAPintar = tiempos.getTiempoAcumuladoDefinitivo();
						    }
								 
						 	if (tiempos.getTiempoInterfazDefinitivo() != null){
						 		tiempoInterfazAPintar =  tiempos.getTiempoInterfazDefinitivo();
						 	}
						    	
						 	if (tiempos.getTiempoMotorDefinitivo() != null){
						    	tiempoMotorAPintar =  tiempos.getTiempoMotorDefinitivo();
						    }
						 		
						 	if (tiempos.getTiempoSAPDefinitivo() != null){
						    	tiempoSAPAPintar =  tiempos.getTiempoSAPDefinitivo();
						    }

							//maximos
							resultGraficaBarrasTiemposMaximos.addValue(Double.parseDouble(tiempoInterfazAPintar),"Tiempo Interpretación Mensaje", Integer.toString(segundosAuxiliares));
							resultGraficaBarrasTiemposMaximos.addValue(Double.parseDouble(tiempoMotorAPintar),"Tiempo Motor", Integer.toString(segundosAuxiliares));
							resultGraficaBarrasTiemposMaximos.addValue(Double.parseDouble(tiempoSAPAPintar),"Tiempo SAP-GDL/GDL-TR", Integer.toString(segundosAuxiliares));

							//medios
							double mediaInterfaz = sumaTiempoInterfaz;
							double mediaMotor = sumaTiempoMotor;
							double mediaSAP = sumaTiempoSAP;
							    
							resultGraficaBarrasTiemposMedios.addValue(mediaInterfaz,"Tiempo Medio Acumulado Interpretación Mensaje", Integer.toString(segundosAuxiliares));
							resultGraficaBarrasTiemposMedios.addValue(mediaMotor,"Tiempo Medio Acumulado Motor", Integer.toString(segundosAuxiliares));		    
							resultGraficaBarrasTiemposMedios.addValue(mediaSAP,"Tiempo Medio Acumulado SAP-GDL/GDL-TR", Integer.toString(segundosAuxiliares));	    

					    	//ahora incrementamos el intervalo para que repita el proceso
						    intervaloHoraCambio+=divisionGraficas;
						    //ahora incrementamos el contador
						    contadorIntervalosHoras++;
						   	//volvemos a poner a 0 los maximos
						   	tiempos.setHora("0");
						    tiempos.setTiempoAcumuladoDefinitivo("0");
						  	tiempos.setTiempoInterfazDefinitivo("0");
						  	tiempos.setTiempoMotorDefinitivo("0");
						  	tiempos.setTiempoSAPDefinitivo("0");
						  	// The local count restarts at 0. The end-of-record increment then
						  	// stores 1 for this start record, and the next interval's average
						  	// divides by that stored count.
						  	numeroRegistrosLeidos = 0;
						  	//ponemos a 0 los contadores del acumulado
						    double sumandoTiempoInterfaz = 0;
							double sumandoTiempoMotor = 0;
							double sumandoTiempoSAP = 0;
							    
							//establecemos el numero de linea donde hay que empezar
							tiempos.setNumeroLineaInicio(lineaInicialFor);
							    
							tiempos.setSumaTiemposInterfaz("0");
						    tiempos.setSumaTiemposMotor("0");
						    tiempos.setSumaTiemposSAP("0");
						    	
						    //indicamos que ya hemos cargado la grafica por primera vez
						    setPrimeraVezCambioBoton(false);
						}
					    else if (horaParaPrimerElemento >= Integer.parseInt(horaCompletaTimeInicio))
						{
					    	//se ha alcanzado el final del intervalo: pintamos y empezamos otro
							if (tiempos.getTiempoAcumuladoDefinitivo() != null)
					    	{	
								 tiempoAcumuladoAPintar = tiempos.getTiempoAcumuladoDefinitivo();
						    }
								 
						 	if (tiempos.getTiempoInterfazDefinitivo() != null){
						 		tiempoInterfazAPintar =  tiempos.getTiempoInterfazDefinitivo();
						 	}
						    	
						 	if (tiempos.getTiempoMotorDefinitivo() != null){
						    	tiempoMotorAPintar =  tiempos.getTiempoMotorDefinitivo();
						    }
						 		
						 	if (tiempos.getTiempoSAPDefinitivo() != null){
						    	tiempoSAPAPintar =  tiempos.getTiempoSAPDefinitivo();
						    }

							//maximos
							resultGraficaBarrasTiemposMaximos.addValue(Double.parseDouble(tiempoInterfazAPintar),"Tiempo Interpretación Mensaje", Integer.toString(segundosAuxiliares));
							resultGraficaBarrasTiemposMaximos.addValue(Double.parseDouble(tiempoMotorAPintar),"Tiempo Motor", Integer.toString(segundosAuxiliares));
							resultGraficaBarrasTiemposMaximos.addValue(Double.parseDouble(tiempoSAPAPintar),"Tiempo SAP-GDL/GDL-TR", Integer.toString(segundosAuxiliares));

							//medios
							double mediaInterfaz = sumaTiempoInterfaz/tiempos.getNumeroRegistrosLeidos();
							double mediaMotor = sumaTiempoMotor/tiempos.getNumeroRegistrosLeidos();
							double mediaSAP = sumaTiempoSAP/tiempos.getNumeroRegistrosLeidos();
							    
							resultGraficaBarrasTiemposMedios.addValue(mediaInterfaz,"Tiempo Medio Acumulado Interpretación Mensaje", Integer.toString(segundosAuxiliares));
							resultGraficaBarrasTiemposMedios.addValue(mediaMotor,"Tiempo Medio Acumulado Motor", Integer.toString(segundosAuxiliares));		    
							resultGraficaBarrasTiemposMedios.addValue(mediaSAP,"Tiempo Medio Acumulado SAP-GDL/GDL-TR", Integer.toString(segundosAuxiliares));

					    	//ahora incrementamos el intervalo para que repita el proceso
						    intervaloHoraCambio+=divisionGraficas;
						    //ahora incrementamos el contador
						    contadorIntervalosHoras++;
						   	//volvemos a poner a 0 los maximos
						   	tiempos.setHora("0");
						    tiempos.setTiempoAcumuladoDefinitivo("0");
						  	tiempos.setTiempoInterfazDefinitivo("0");
						  	tiempos.setTiempoMotorDefinitivo("0");
						  	tiempos.setTiempoSAPDefinitivo("0");
						  	numeroRegistrosLeidos = 0;
							// The count is stored as 0 here and becomes 1 after the end-of-record
							// increment. The closing line therefore counts toward the next
							// interval even though its values were summed into this one.
							tiempos.setNumeroRegistrosLeidos(numeroRegistrosLeidos);
						  	//ponemos a 0 los contadores del acumulado
						    double sumandoTiempoInterfaz = 0;
							double sumandoTiempoMotor = 0;
							double sumandoTiempoSAP = 0;
							    
							//le seteamos la hora a la que empieza el nuevo intervalo
							tiempos.setHoraInicioIntervalo(horaParaPrimerElemento);
							tiempos.setNumeroLineaInicio(lineaInicialFor);
							tiempos.setSumaTiemposInterfaz("0");
						    tiempos.setSumaTiemposMotor("0");
						    tiempos.setSumaTiemposSAP("0");
				    	
						    //indicamos que ya hemos cargado la grafica por primera vez
						    setPrimeraVezCambioBoton(false);
						    setPrimeraVezCargoGraficaBarras(false);
							   
				    		//el siguiente intervalo empieza en la hora de la linea leida
				    		timeInicio.set(Calendar.HOUR_OF_DAY, (Integer.parseInt(tiemposParaEtiquetasTotales[j1].substring(0, 2))));
				    		timeInicio.set(Calendar.MINUTE, (Integer.parseInt(tiemposParaEtiquetasTotales[j1].substring(2, 4))));
				    		timeInicio.set(Calendar.SECOND, (Integer.parseInt(tiemposParaEtiquetasTotales[j1].substring(4, 6))));
				    		timeInicio.add(GregorianCalendar.SECOND, divisionGraficas);
						}
				 		else if (j1 == lineasFGraficasMaximos-1)
				 		{
				 			if(dTiempoAcumulado > Double.parseDouble(tiempos.getTiempoAcumuladoDefinitivo()))
			    	   		{
			    	   		//pasamos el string con el nuevo maximo al objeto
			    	   		tiempos.setTiempoAcumuladoDefinitivo(Double.toString(dTiempoAcumulado));
			    	   		tiempos.setTiempoInterfazDefinitivo(Double.toString(dTiempoInterfaz));
			    	   		tiempos.setTiempoMotorDefinitivo(Double.toString(dTiempoMotor));
			    	   		tiempos.setTiempoSAPDefinitivo(Double.toString(dTiempoSAP));
			    	   		}
							    	
				    	   	if (tiempos.getTiempoAcumuladoDefinitivo() != null)
				    	   	{
								 tiempoAcumuladoAPintar = tiempos.getTiempoAcumuladoDefinitivo();
							}
				 		 	if (tiempos.getTiempoInterfazDefinitivo() != null){
				 		 	tiempoInterfazAPintar =  tiempos.getTiempoInterfazDefinitivo();
				 		 	}
					    	if (tiempos.getTiempoMotorDefinitivo() != null){
					    		tiempoMotorAPintar =  tiempos.getTiempoMotorDefinitivo();
					    	}
				 		 	if (tiempos.getTiempoSAPDefinitivo() != null){
					    		tiempoSAPAPintar =  tiempos.getTiempoSAPDefinitivo();
					    	}
							//maximos
							resultGraficaBarrasTiemposMaximos.addValue(Double.parseDouble(tiempoInterfazAPintar),"Tiempo Interpretación Mensaje", Integer.toString(segundosAuxiliares));
							resultGraficaBarrasTiemposMaximos.addValue(Double.parseDouble(tiempoMotorAPintar),"Tiempo Motor", Integer.toString(segundosAuxiliares));
							resultGraficaBarrasTiemposMaximos.addValue(Double.parseDouble(tiempoSAPAPintar),"Tiempo SAP-GDL/GDL-TR", Integer.toString(segundosAuxiliares));

							//medios
						    double mediaInterfaz = sumaTiempoInterfaz/tiempos.getNumeroRegistrosLeidos();
							double mediaMotor = sumaTiempoMotor/tiempos.getNumeroRegistrosLeidos();
							double mediaSAP = sumaTiempoSAP/tiempos.getNumeroRegistrosLeidos();
							    
							resultGraficaBarrasTiemposMedios.addValue(mediaInterfaz,"Tiempo Medio Acumulado Interpretación Mensaje", Integer.toString(segundosAuxiliares));
							resultGraficaBarrasTiemposMedios.addValue(mediaMotor,"Tiempo Medio Acumulado Motor", Integer.toString(segundosAuxiliares));		    
							resultGraficaBarrasTiemposMedios.addValue(mediaSAP,"Tiempo Medio Acumulado SAP-GDL/GDL-TR", Integer.toString(segundosAuxiliares));	    
						}
				 		else
				 		{
				 			// An ordinary line only feeds the running maxima and sums. No column
				 			// is added for it.
				 			if(dTiempoAcumulado > Double.parseDouble(tiempos.getTiempoAcumuladoDefinitivo()))
			    	   		{
			    	   		//pasamos el string con el nuevo maximo al objeto
			    	   		tiempos.setTiempoAcumuladoDefinitivo(Double.toString(dTiempoAcumulado));
			    	   		tiempos.setTiempoInterfazDefinitivo(Double.toString(dTiempoInterfaz));
			    	   		tiempos.setTiempoMotorDefinitivo(Double.toString(dTiempoMotor));
			    	   		tiempos.setTiempoSAPDefinitivo(Double.toString(dTiempoSAP));
			    	   		}

					    	//ponemos el valor de tiempo sumado y le sumamos el anterior
					    	sumaTiempoInterfaz = dTiempoInterfaz + Double.parseDouble(tiempos.getSumaTiemposInterfaz());
					    	sumaTiempoMotor = dTiempoMotor + Double.parseDouble(tiempos.getSumaTiemposMotor());
					    	sumaTiempoSAP = dTiempoSAP + Double.parseDouble(tiempos.getSumaTiemposSAP());
				 		}
				    	
						// Each stage time is graded against its pair of thresholds: above the
						// amarillo value gives 2, above the verde value up to the amarillo value
						// gives 1, and otherwise 0. With a verde value of 100 and an amarillo
						// value of 500, a time of 300 gives 1 and 600 gives 2.
						if(dTiempoInterfaz>Double.parseDouble(porcentajeInterfazAmarilloSemaforo))
						{
							tiempos.setNivelSemaforoInterfaz("2");
						}
						else if ((Double.parseDouble(porcentajeInterfazVerdeSemaforo)<dTiempoInterfaz) && (dTiempoInterfaz<=Double.parseDouble(porcentajeInterfazAmarilloSemaforo)))
						{
							tiempos.setNivelSemaforoInterfaz("1");
						}
						else if (dTiempoInterfaz <=Double.parseDouble(porcentajeInterfazVerdeSemaforo))
						{
							tiempos.setNivelSemaforoInterfaz("0");
						}
						
						if(dTiempoMotor>Double.parseDouble(porcentajeMotorAmarilloSemaforo))
						{
							tiempos.setNivelSemaforoMotor("2");
						}
						else if ((Double.parseDouble(porcentajeMotorVerdeSemaforo)<dTiempoMotor) && (dTiempoMotor<=Double.parseDouble(porcentajeMotorAmarilloSemaforo)))
						{
							tiempos.setNivelSemaforoMotor("1");
						}
						else if (dTiempoMotor<=Double.parseDouble(porcentajeMotorVerdeSemaforo))
						{
							tiempos.setNivelSemaforoMotor("0");
						}
						
						if(dTiempoSAP>Double.parseDouble(porcentajeSAPAmarilloSemaforo))
						{
							tiempos.setNivelSemaforoSAP("2");
						}
						else if ((Double.parseDouble(porcentajeSAPVerdeSemaforo)<dTiempoSAP) && (dTiempoSAP<=Double.parseDouble(porcentajeSAPAmarilloSemaforo)))
						{
							tiempos.setNivelSemaforoSAP("1");
						}
						else if (dTiempoSAP<=Double.parseDouble(porcentajeSAPVerdeSemaforo))
						{
							tiempos.setNivelSemaforoSAP("0");
						}
						
						//primera vez que se recorre el fichero csv
				    	if (isPrimeraVezCargoGraficaBarras())
				    	{
					    	tiempos.setNivelSemaforoInterfazAnterior("0");
				    		tiempos.setNivelSemaforoMotorAnterior("0");
				    		tiempos.setNivelSemaforoSAPAnterior("0");
				    		
			    			tiempos.setTiempoAlQueCambiamosBoton1(Integer.parseInt(horaLeida));
			    			tiempos.setTiempoAlQueCambiamosBoton2(Integer.parseInt(horaLeida));
			    			tiempos.setTiempoAlQueCambiamosBoton3(Integer.parseInt(horaLeida));
			    			tiempoTranscurrido1 = 0;
			    			tiempoTranscurrido2 = 0;
			    			tiempoTranscurrido3 = 0;
			    			
			    			pintarBoton1 = 1;
			    			pintarBoton2 = 1;
			    			pintarBoton3 = 1;

				    	}
				    	else
				    	{
				    			//parte de repintado
				    			//si el nuevo es mayor que el valor antiguo
				    			if(Double.parseDouble(tiempos.getNivelSemaforoInterfaz())>Double.parseDouble(tiempos.getNivelSemaforoInterfazAnterior()))
				    			{
				    				tiempos.setTiempoAlQueCambiamosBoton1(Integer.parseInt(horaLeida));
				    				setPrimeraVezCambioBoton(false);
				    				pintarBoton1 = 1;
				    				
				    			}
				    			else if (Double.parseDouble(tiempos.getNivelSemaforoInterfaz())<Double.parseDouble(tiempos.getNivelSemaforoInterfazAnterior())&& tiempoTranscurrido1 > Double.parseDouble(periodoRepintadoNaranjaVerde))
				    			{
				    				//si se cumple que ha pasado el tiempo indicado
				    				tiempos.setTiempoAlQueCambiamosBoton1(Integer.parseInt(horaLeida));
				    				setPrimeraVezCambioBoton(false);
				    				pintarBoton1 = 1;
				    			}
				    		//lo mismo pero para los botones 2 y 3
				    		if(Double.parseDouble(tiempos.getNivelSemaforoMotor())>Double.parseDouble(tiempos.getNivelSemaforoMotorAnterior()))
			    			{
			    				tiempos.setTiempoAlQueCambiamosBoton2(Integer.parseInt(horaLeida));
			    				setPrimeraVezCambioBoton(false);
			    			
			    			pintarBoton2 = 1;
			    			}
			    			else if (Double.parseDouble(tiempos.getNivelSemaforoMotor())<Double.parseDouble(tiempos.getNivelSemaforoMotorAnterior())&& tiempoTranscurrido2 > Double.parseDouble(periodoRepintadoNaranjaVerde))
			    			{
			    				//si se cumple que ha pasado el tiempo indicado
			    				tiempos.setTiempoAlQueCambiamosBoton2(Integer.parseInt(horaLeida));
			    				setPrimeraVezCambioBoton(false);
			    				
			    				pintarBoton2 = 1;
			    			}
			    			
			    			if(Double.parseDouble(tiempos.getNivelSemaforoSAP())>Double.parseDouble(tiempos.getNivelSemaforoSAPAnterior()))
			    			{
			    				tiempos.setTiempoAlQueCambiamosBoton3(Integer.parseInt(horaLeida));
			    				setPrimeraVezCambioBoton(false);
			    				
			    				pintarBoton3 = 1;
			    			}
			    			else if (Double.parseDouble(tiempos.getNivelSemaforoSAP())<Double.parseDouble(tiempos.getNivelSemaforoSAPAnterior())&& tiempoTranscurrido3 > Double.parseDouble(periodoRepintadoNaranjaVerde))
			    			{
			    				//si se cumple que ha pasado el tiempo indicado
			    				tiempos.setTiempoAlQueCambiamosBoton3(Integer.parseInt(horaLeida));
			    				setPrimeraVezCambioBoton(false);
			    				
			    				pintarBoton3 = 1;
			    			}
			    			
			    			//tiempo transcurrido desde el ultimo cambio de cada boton
				    		tiempoTranscurrido1 = Integer.parseInt(horaLeida) - tiempos.getTiempoAlQueCambiamosBoton1();
				    		tiempoTranscurrido2 = Integer.parseInt(horaLeida) - tiempos.getTiempoAlQueCambiamosBoton2();
				    		tiempoTranscurrido3 = Integer.parseInt(horaLeida) - tiempos.getTiempoAlQueCambiamosBoton3();
				    		
				    	}
				
					// Once a line is later than the window start plus the change period, in HHmmss
					// units, every following line repaints all three buttons, whatever their level
					// change.
					if (Integer.parseInt(horaLeida)>intervaloHoraReal + Double.parseDouble(periodoRepintadoNaranjaVerde))
	    			{
						//forzamos el repintado de los botones
	    				pintarBoton1 = 1; 
	    				pintarBoton2 = 1; 
	    				pintarBoton3 = 1;
	    				
	    			}
	    			
			    	//repintado del boton 1
			    	if (pintarBoton1 == 1){
				    	if (tiempos.getNivelSemaforoInterfaz().equals("0"))
				    	{
				    		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().cambiarBoton1("verde");
				    		tiempos.setNivelSemaforoInterfazAnterior("0");
				    		
				    	}
				    	else if (tiempos.getNivelSemaforoInterfaz().equals("1"))
				    	{
				    		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().cambiarBoton1("amarillo");
				    		tiempos.setNivelSemaforoInterfazAnterior("1");
				    	}
				    	else if (tiempos.getNivelSemaforoInterfaz().equals("2"))
				    	{
				    		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().cambiarBoton1("rojo");
				    		tiempos.setNivelSemaforoInterfazAnterior("2");
				    	}
			    	}
			    	//repintado del boton2
			    	if (pintarBoton2 == 1){
			    		if (tiempos.getNivelSemaforoMotor().equals("0"))
				    	{
				    		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().cambiarBoton2("verde");
				    		tiempos.setNivelSemaforoMotorAnterior("0");
				    	}
				    	else if (tiempos.getNivelSemaforoMotor().equals("1"))
				    	{
				    		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().cambiarBoton2("amarillo");
				    		tiempos.setNivelSemaforoMotorAnterior("1");
				    	}
				    	else if (tiempos.getNivelSemaforoMotor().equals("2"))
				    	{
				    		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().cambiarBoton2("rojo");
				    		tiempos.setNivelSemaforoMotorAnterior("2");
				    	}
			    	}
			    	//repintado del boton 3
			    	if (pintarBoton3 == 1){
			    		if (tiempos.getNivelSemaforoSAP().equals("0"))
				    	{
				    		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().cambiarBoton3("verde");
				    		tiempos.setNivelSemaforoSAPAnterior("0");
				    	}
				    	else if (tiempos.getNivelSemaforoSAP().equals("1"))
				    	{
				    		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().cambiarBoton3("amarillo");
				    		tiempos.setNivelSemaforoSAPAnterior("1");
				    	}
			    		else if (tiempos.getNivelSemaforoSAP().equals("2"))
				    	{
				    		AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().cambiarBoton3("rojo");
				    		tiempos.setNivelSemaforoSAPAnterior("2");
				    	}
			    	}
			    	
			    	//ponemos los 3 botones a 0
			    	pintarBoton1 = 0;
			    	pintarBoton2 = 0;
			    	pintarBoton3 = 0;
			    	
			    	//indicamos que ya hemos cargado la grafica por primera vez
			    	setPrimeraVezCargoGraficaBarras(false);
			    	
			    	//incrementamos el contador de cuantos registros hemos leido
			    	numeroRegistrosLeidos++;
			    	tiempos.setNumeroRegistrosLeidos(numeroRegistrosLeidos);
			    	
			    	// Lowered after every record, so a timer-marked start affects only the first
			    	// record of a call.
			    	setHePasadoPorElTimer(false);
			    	
			    }
				}
 		    } //End if de hayInicio
 		   
 		  //cerramos el fichero de gráficas
 	    	GestorBufferedReaders.fGraficas.close();
 	    	
 	    	// These lines are reached only when no exception was thrown, so haTerminadoDeCargar
 	    	// signals a complete read.
 	    	setPrimeraVezCargoGrafica(false);
 	    	setHaTerminadoDeCargar(true);
 	    	return;
 		    
	  }
 	  
	  catch (FileNotFoundException excepcion)
	   {
		  JOptionPane.showMessageDialog(AplicacionPrincipal.getFrameIdentificacionUsuario(),
		            	 "No se encuentra el fichero de gráficas de barras", "Mensaje Informativo",
		              JOptionPane.INFORMATION_MESSAGE);
		  AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().getJPanelDiagramaBarras().repaint();
		  AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().getJPanelDiagramaMediaTiempos().repaint();
	   }
	  catch (IOException exception)
	   {
		  JOptionPane.showMessageDialog(AplicacionPrincipal.getFrameIdentificacionUsuario(),
		                  "ERROR al leer el fichero de gráficas de barras", "Mensaje de error",
		                  JOptionPane.ERROR_MESSAGE);
		  AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().getJPanelDiagramaBarras().repaint();
		  AplicacionPrincipal.getFramePrincipal().getPanelPrincipal().getJPanelDiagramaMediaTiempos().repaint();
	   }
	  finally
	   {
		  //cerramos el fichero de gráficas tambien cuando la lectura falla
		  try { if (GestorBufferedReaders.fGraficas != null) GestorBufferedReaders.fGraficas.close(); } catch (IOException e) { }
	   }
  }
  
  /**
   * Reads the interface CSV, using s[4] as an HHmmss time and s[10] as the queue time, into the
   * static series. A first pass finds the first line with a non-empty s[10] at or after the window
   * start. A second pass groups the lines into intervals and, for each closed interval, adds one
   * point at the closing line's seconds offset with that interval's maximum. Lines with an empty
   * s[10] are skipped.
   */
  public static void leerFicheroGraficaPuntos(int tipoSO) {
	  
		 //limpiamos los datos del XYcollection para que no se repitan
		 series.clear();
		 //creamos un objeto para tener guardados todos los tiempos de todos los mensajes
		 TiemposMensajes tiempos = new TiemposMensajes();
		 // A fresh TiemposMensajes per call means the running maximum and the interval start never
		 // carry over from a previous read.
		 tiempos.setTiempoCaducidadDefinitivo("0");
		 tiempos.setHora("0");
		 tiempos.setHoraInicioIntervalo(0);
		 setHaTerminadoDeCargarGraficaPuntos(false);
		 int hayInicio = 0;
		 
	  try{
		  
		  String ruta = new String();
		   switch (tipoSO) { 
		   	case 1: 	ruta = FormatoRutas.formatearRuta1(MoreaProperties.get("morea.trazas.dir.interfazSIE"));
		   				break;
		   	case 2: 	ruta = FormatoRutas.formatearRuta2(MoreaProperties.get("morea.trazas.dir.interfazSIE"));
		   				break;
				default: 	ruta = FormatoRutas.formatearRuta1(MoreaProperties.get("morea.trazas.dir.interfazSIE"));
							break;
			}
		  
		   // Unlike the bars reader, this path takes no message number.
		   ruta = ruta + ".csv";
		 
		 //Cogemos la hora actual
			long tiempo = System.currentTimeMillis();
			Date hora = new Date(tiempo);
			String[] ahora = hora.toString().split(" ");
			//como ahora esta separada por espacios ahora cogemos la posicion 3 que es la hora la separamos con ":"
			String[] horaActual = ahora[3].split(":");
		    
			//cogemos la parte de las horas
			String horaActualAuxiliar = horaActual[0];
			String minutoActualAuxiliar = horaActual[1];
			String segundoActualAuxiliar = horaActual[2];
		   
		    //creamos un objeto calendario para contar el tiempo que ha pasado
			GregorianCalendar calendario = new GregorianCalendar();
		
		    // Same HHmmss integer as in the bars reader, for example 90503 at 09:05:03.
		    int horaActualResultante = Integer.parseInt(horaActualAuxiliar+minutoActualAuxiliar+segundoActualAuxiliar);
		    
			GestorBufferedReaders.fGraficas2 = new RandomAccessFile(ruta,"r"); 
		    String linea = new String(); 
		    
		    //le preguntamos a los BufferedReaders las lineas totales del fichero
		    int lineasFGraficas2 = contarLineasFichero(ruta);
		    
 			//variable para las etiquetas del eje de las X para los tiempos totales
			String[] tiemposParaEtiquetasTotales = new String[Math.max(1, lineasFGraficas2)];
	    //variable a la que asignamos el tiempo de caducidad de la consola
			String[] tiempoCaducidad = new String[Math.max(1, lineasFGraficas2)];
 		   
 		    // As in the bars reader, the arrays have at least one slot for this index 0
 		    // assignment, even when the file is still empty.
 		    tiemposParaEtiquetasTotales[0] = "";
 		    //hora leida en la linea actual del fichero
 		    int horaLinea = 0;
 		    String horaInicioIntervaloDefinitivo="";
 		    tiempoCaducidad[0] = "";
 		   
 		    // Here divisionGraficas is added straight to HHmmss integers instead of through
 		    // Calendar.
 		    int divisionGraficas = Integer.parseInt(AplicacionPrincipal.getFichero_inicializacion().getProperty("DIVISION_GRAFICAS", "10"));
 		    int intervaloHora = divisionGraficas;
 		    int contadorIntervalosHoras = 1;
 		    
	 		int lineaInicialFor;
	 		// The start index comes from the fresh TiemposMensajes when it is non-zero, and is 0
	 		// otherwise.
	 		if (tiempos.getNumeroLineaInicio()!= 0){
		    	//establecemos el numero de linea donde hay que empezar
		    	lineaInicialFor = tiempos.getNumeroLineaInicio();
		    }
	 		else {
	 			lineaInicialFor = 0;
	 		}
		    // Unlike the bars reader there is no date test: any line with a non-empty s[10] and a
		    // time at or after the threshold qualifies.
		    for (int j=lineaInicialFor;(j<lineasFGraficas2);j++) {
		    	linea = GestorBufferedReaders.fGraficas2.readLine(); 
    	    
		    	  //separamos los campos con ";" y lo metemos en un array de String
		    	  String[] s = linea.split(";");
		    	  if(linea != null){
		    		// Header lines start with "Nivel". A line with fewer than eleven fields throws
		    		// ArrayIndexOutOfBoundsException here, and the catches below do not handle it.
		    		if (!s[0].equals("Nivel") && !"".equals(s[10].trim())){
	   	    			horaLinea = Integer.parseInt(s[4]);
	   	    		    horaInicioIntervaloDefinitivo = s[4];
	   	    	    	}
		    		 //miramos si la hora de la linea leida esta dentro del periodo a pintar
		    	    	if (!horaInicioIntervaloDefinitivo.equals("") && horaLinea >= horaActualResultante - (Integer.parseInt(AplicacionPrincipal.getFichero_inicializacion().getProperty("PERIODO_TIEMPO", "10000"))))
		    	    	{
		    	    		// The start line stays in linea, and the file pointer sits just after
		    	    		// it for the second pass.
		    	    		lineaInicialFor = j;
		    	    		hayInicio = 1;
		    	    		
		    	    		tiempos.setNumeroLineaInicioFor(lineaInicialFor);
		 	    	      
			   	    	    //establecemos la hora actual en un objeto calendario
			   	    		calendario.setTime(hora);
			   	    		GregorianCalendar cal = new GregorianCalendar();
			   	    		cal.setTime(hora);
			   	    	    cal.set(Calendar.HOUR_OF_DAY, (Integer.parseInt(horaInicioIntervaloDefinitivo.substring(0, 2))));
			   	    	    cal.set(Calendar.MINUTE, (Integer.parseInt(horaInicioIntervaloDefinitivo.substring(2, 4))));
			   	    	    cal.set(Calendar.SECOND, (Integer.parseInt(horaInicioIntervaloDefinitivo.substring(4, 6))));
			   	    	    
			   	    	    int segundosInicio = 0 - (int) (calendario.getTimeInMillis() - cal.getTimeInMillis())/1000;
			   	    	    break;
		    	    	}
		    	  }
		    	} //End for
		    
		 // With no start line found, series stays empty, but the end-of-read flags are still set
		 // below.
		 if (hayInicio==1){
		    for (int j1=lineaInicialFor;(j1<lineasFGraficas2);j1++) {
		    	//la primera linea ya se leyo en el bucle anterior
		    	if (j1 != lineaInicialFor){
		    	linea = GestorBufferedReaders.fGraficas2.readLine(); 
		    	}
			   if(linea != null){
				   //separamos los campos con ";" y lo metemos en un array de String
				   String[] s = linea.split(";");
				   tiemposParaEtiquetasTotales[j1] = s[4];
				   tiempoCaducidad[j1] = s[10];
				   int horaLeida = Integer.parseInt(tiemposParaEtiquetasTotales[j1]);
		    	  
				   // A line with an empty queue time is neither folded nor plotted, and it cannot
				   // close an interval.
				   if (!"".equals(s[10].trim()))
				   {
					 double dTiempoCaducidad = Double.parseDouble(tiempoCaducidad[j1]);
					 tiempos.setTiempoCaducidad(Double.toString(dTiempoCaducidad));
					 
		   	    	    String horaLeidaEnLinea = s[4];
						// The seconds offset from now is computed as in the bars reader, so a line
						// ten seconds before now gives -10. It becomes the x value of any point
						// added on this record.
						GregorianCalendar cal = new GregorianCalendar();
					    cal.setTime(hora);
					    cal.set(Calendar.HOUR_OF_DAY, (Integer.parseInt(horaLeidaEnLinea.substring(0, 2))));
					    cal.set(Calendar.MINUTE, (Integer.parseInt(horaLeidaEnLinea.substring(2, 4))));
					    cal.set(Calendar.SECOND, (Integer.parseInt(horaLeidaEnLinea.substring(4, 6))));
					    int segundosAuxiliares = 0 - (int) (calendario.getTimeInMillis() - cal.getTimeInMillis())/1000;
			    	    
			    	    //obtenemos la hora de inicio del intervalo actual
			    	    int horaInicioIntervalo;
			    	    // On ordinary records the interval start is the stored one. While the
			    	    // stored value is 0, it is the start line's time instead.
			    	    if ((!isPrimeraVezCargoGraficaPuntos()) && (!isHePasadoPorElTimer())){
			    	    //si no es la primera vez obtenemos la hora inicio del objeto
			    	    if (tiempos.getHoraInicioIntervalo() != 0){
			    	    	horaInicioIntervalo = tiempos.getHoraInicioIntervalo();
			    	    }
			    	    else {
			    	    	//es la primera linea que toca
			    	    	horaInicioIntervalo = Integer.parseInt(tiemposParaEtiquetasTotales[lineaInicialFor]);
			    	    }
			    	    }
			    	    else {
			    	    	// On a first load, or after a timer-marked read, this record starts
			    	    	// the interval at its own time with the maximum reset to zero.
			    	    	horaInicioIntervalo = Integer.parseInt(tiemposParaEtiquetasTotales[j1]);
			    	    	tiempos.setTiempoCaducidad("0");
			    	    }
			    	    
			    	    // Lines later than now end the pass without adding a point.
			    	    if (horaLeida > horaActualResultante){
			    	    	break; // nos salimos del for
			    	    }
			    	    
			    	  // With a start of 143000 and a division of 10, lines up to 143009 are folded
			    	  // into the maximum, and the first line at 143010 or later closes the
			    	  // interval.
			    	  if(horaLeida < horaInicioIntervalo + divisionGraficas) { 
			    		//guardamos el maximo del intervalo
			    		if (dTiempoCaducidad > Double.parseDouble(tiempos.getTiempoCaducidadDefinitivo())){
				    	   tiempos.setTiempoCaducidadDefinitivo(Double.toString(dTiempoCaducidad));
				    	   }
				    		else{
						    	   tiempos.setTiempoCaducidadDefinitivo(Double.toString(Double.parseDouble(tiempos.getTiempoCaducidadDefinitivo())));
				    		}
		    		    
					        // Lowering both flags after the first folded record means later
					        // records use the stored interval start.
					        setPrimeraVezCargoGraficaPuntos(false);
					        setHePasadoPorElTimer(false);
							if (horaLeida > horaInicioIntervalo + divisionGraficas)
							{
								tiempos.setHoraInicioIntervalo(horaLeida);
							}
		    		    }
			    	  else
			    	  {
			    		  //fin del intervalo: pintamos el punto del maximo
			    		  if (tiempos.getTiempoCaducidadDefinitivo() != null){
			    			  tiempoCaducidadAPintar =  tiempos.getTiempoCaducidadDefinitivo();
			    			  series.add(segundosAuxiliares, Double.parseDouble(tiempoCaducidadAPintar));
			    		  }
						   	//ahora incrementamos el intervalo para que repita el proceso
						   	intervaloHora+=10;
						   	//ahora incrementamos el contador
						   	contadorIntervalosHoras++;
						   	//volvemos a poner a 0 los maximos
						   	tiempos.setHora("0");
						    tiempos.setTiempoCaducidadDefinitivo("0");
						    tiempos.setHoraInicioIntervalo(horaLeida);
						    tiempos.setNumeroLineaInicio(lineaInicialFor);
						    //indicamos que ya hemos cargado la grafica por primera vez
					    	setPrimeraVezCargoGraficaPuntos(false);
			    	  }
				   }
				}
		    }
			 
		 }
			// These lines also run when no start line was found, so the flags mark the read as
			// done even with an empty series.
			setHaTerminadoDeCargarGraficaPuntos(true);
	    	//indicamos que ya hemos cargado la grafica por primera vez
	    	setPrimeraVezCargoGrafica(false);
	    	tiempos.setNumeroLineaInicio(lineaInicialFor);
	    	// Raising this flag makes the next bars read and the next points read treat their
	    	// first record as a fresh start.
	    	setHePasadoPorElTimer(true);
	    	  
			//cerramos el fichero de gráficas
	    	GestorBufferedReaders.fGraficas2.close();
	    	return;
	    	
	  }
	   

      catch (FileNotFoundException excepcion)
        {
            System.out.println("No se ha podido leer el fichero de gráficas totales");
            JOptionPane.showMessageDialog(AplicacionPrincipal.getFrameIdentificacionUsuario(),
				                  "No se ha podido leer el fichero de gráficas de interfaz", "Mensaje Informativo",
                                  JOptionPane.INFORMATION_MESSAGE);
        }

      catch (IOException excepcion)
      {
          System.out.println("No se ha podido leer el fichero de gráficas totales");
          JOptionPane.showMessageDialog(AplicacionPrincipal.getFrameIdentificacionUsuario(),
			                  "No se ha podido leer el fichero de gráficas totales", "Mensaje Informativo",
                            JOptionPane.INFORMATION_MESSAGE);
      }
      finally
      {
          //cerramos el fichero de gráficas tambien cuando la lectura falla
          try { if (GestorBufferedReaders.fGraficas2 != null) GestorBufferedReaders.fGraficas2.close(); } catch (IOException e) { }
      }
		 
  }

  /* Funcion que cuenta las lineas del fichero para gráficaPuntos */
   public static int contarLineasFichero(String ruta) throws IOException
	{
	    // Counts lines by reading the whole file through a reader stored in GestorBufferedReaders.
	    // An empty file gives 0. readLine accepts \n, \r and \r\n as line ends, as
	    // RandomAccessFile.readLine does, so the count matches the lines the reader methods walk
	    // through.
	    GestorBufferedReaders.brContarLineasGraficaPuntos = new BufferedReader(new FileReader(ruta));
	    int numFilas = 0;
	    while (true)
	    {
	        
	        Object linea = GestorBufferedReaders.brContarLineasGraficaPuntos.readLine();
       	    if (linea != null)
            {
        	    numFilas++;
            }
	        else
	        {
	            break;
	        }
	    }
   	    // Closing before returning leaves the file free for the RandomAccessFile read that
   	    // follows.
   	    GestorBufferedReaders.brContarLineasGraficaPuntos.close();
	    return numFilas;
	}
   
   /* Funcion que cuenta las lineas del fichero para gráficas barras*/
    public static int contarLineasFicheroBarras(String ruta) throws IOException
 	{
 	    // Same count as contarLineasFichero, but held in a separate reader field, so the bars and
 	    // points counts never share a handle.
 	    GestorBufferedReaders.brContarLineasGraficasBarras = new BufferedReader(new FileReader(ruta));
 	    int numFilas = 0;
 	    while (true)
 	    {
 	        
 	        Object linea = GestorBufferedReaders.brContarLineasGraficasBarras.readLine();
        	    if (linea != null)
             {
         	    numFilas++;
             }
 	        else
 	        {
 	            break;
 	        }
 	    }
    	    GestorBufferedReaders.brContarLineasGraficasBarras.close();
 	    return numFilas;
 	}

/**
 * The accessors from here on only read or write the matching static field, with no other effect.
 */
public static boolean isCambiadoAAmarilloBoton1() {
	return cambiadoAAmarilloBoton1;
}

public static void setCambiadoAAmarilloBoton1(boolean cambiadoAAmarilloBoton1) {
	Graficas.cambiadoAAmarilloBoton1 = cambiadoAAmarilloBoton1;
}

public static boolean isCambiadoARojoBoton1() {
	return cambiadoARojoBoton1;
}

public static void setCambiadoARojoBoton1(boolean cambiadoARojoBoton1) {
	Graficas.cambiadoARojoBoton1 = cambiadoARojoBoton1;
}

public static boolean isCambiadoAVerdeBoton1() {
	return cambiadoAVerdeBoton1;
}

public static void setCambiadoAVerdeBoton1(boolean cambiadoAVerdeBoton1) {
	Graficas.cambiadoAVerdeBoton1 = cambiadoAVerdeBoton1;
}

public static boolean isCambiadoAAmarilloBoton2() {
	return cambiadoAAmarilloBoton2;
}

public static void setCambiadoAAmarilloBoton2(boolean cambiadoAAmarilloBoton2) {
	Graficas.cambiadoAAmarilloBoton2 = cambiadoAAmarilloBoton2;
}

public static boolean isCambiadoAAmarilloBoton3() {
	return cambiadoAAmarilloBoton3;
}

public static void setCambiadoAAmarilloBoton3(boolean cambiadoAAmarilloBoton3) {
	Graficas.cambiadoAAmarilloBoton3 = cambiadoAAmarilloBoton3;
}

public static boolean isCambiadoARojoBoton2() {
	return cambiadoARojoBoton2;
}

public static void setCambiadoARojoBoton2(boolean cambiadoARojoBoton2) {
	Graficas.cambiadoARojoBoton2 = cambiadoARojoBoton2;
}

public static boolean isCambiadoARojoBoton3() {
	return cambiadoARojoBoton3;
}

public static void setCambiadoARojoBoton3(boolean cambiadoARojoBoton3) {
	Graficas.cambiadoARojoBoton3 = cambiadoARojoBoton3;
}

public static boolean isCambiadoAVerdeBoton2() {
	return cambiadoAVerdeBoton2;
}

public static void setCambiadoAVerdeBoton2(boolean cambiadoAVerdeBoton2) {
	Graficas.cambiadoAVerdeBoton2 = cambiadoAVerdeBoton2;
}

public static boolean isCambiadoAVerdeBoton3() {
	return cambiadoAVerdeBoton3;
}

public static void setCambiadoAVerdeBoton3(boolean cambiadoAVerdeBoton3) {
	Graficas.cambiadoAVerdeBoton3 = cambiadoAVerdeBoton3;
}

public static int getHoraALaQuePintamosInterfaz() {
	return horaALaQuePintamosInterfaz;
}

public static void setHoraALaQuePintamosInterfaz(int horaALaQuePintamosInterfaz) {
	Graficas.horaALaQuePintamosInterfaz = horaALaQuePintamosInterfaz;
}

public static int getHoraALaQuePintamosMotor() {
	return horaALaQuePintamosMotor;
}

public static void setHoraALaQuePintamosMotor(int horaALaQuePintamosMotor) {
	Graficas.horaALaQuePintamosMotor = horaALaQuePintamosMotor;
}

public static int getHoraALaQuePintamosSAP() {
	return horaALaQuePintamosSAP;
}

public static void setHoraALaQuePintamosSAP(int horaALaQuePintamosSAP) {
	Graficas.horaALaQuePintamosSAP = horaALaQuePintamosSAP;
}

/**
 * The bars reader lowers this flag through the setter below whenever it adds a column or changes a
 * button.
 */
public static boolean isPrimeraVezCambioBoton() {
	return primeraVezCambioBoton;
}

public static void setPrimeraVezCambioBoton(boolean primeraVezCambioBoton) {
	Graficas.primeraVezCambioBoton = primeraVezCambioBoton;
}

/**
 * The bars reader checks this on every record and clears it once the first record has been
 * processed.
 */
public static boolean isPrimeraVezCargoGraficaBarras() {
	return primeraVezCargoGraficaBarras;
}

public static void setPrimeraVezCargoGraficaBarras(boolean primeraVezCargoGraficaBarras) {
	Graficas.primeraVezCargoGraficaBarras = primeraVezCargoGraficaBarras;
}

public static boolean isPrimeraVezCargoGrafica() {
	return primeraVezCargoGrafica;
}

public static void setPrimeraVezCargoGrafica(boolean primeraVezCargoGrafica) {
	Graficas.primeraVezCargoGrafica = primeraVezCargoGrafica;
}

/**
 * Can be polled to see whether the last bars read finished. It stays false after a read that ended
 * in an exception.
 */
public static boolean isHaTerminadoDeCargar() {
	return haTerminadoDeCargar;
}

public static void setHaTerminadoDeCargar(boolean haTerminadoDeCargar) {
	Graficas.haTerminadoDeCargar = haTerminadoDeCargar;
}

/**
 * Points-read counterpart of isHaTerminadoDeCargar. It is also true after a read that found no
 * start line.
 */
public static boolean isHaTerminadoDeCargarGraficaPuntos() {
	return haTerminadoDeCargarGraficaPuntos;
}

public static void setHaTerminadoDeCargarGraficaPuntos(
		boolean haTerminadoDeCargarGraficaPuntos) {
	Graficas.haTerminadoDeCargarGraficaPuntos = haTerminadoDeCargarGraficaPuntos;
}

public static boolean isPrimeraVezCargoGraficaPuntos() {
	return primeraVezCargoGraficaPuntos;
}

public static void setPrimeraVezCargoGraficaPuntos(
		boolean primeraVezCargoGraficaPuntos) {
	Graficas.primeraVezCargoGraficaPuntos = primeraVezCargoGraficaPuntos;
}

/**
 * While this returns true, the next record of either reader starts from zeroed sums or a fresh
 * interval.
 */
public static boolean isHePasadoPorElTimer() {
	return hePasadoPorElTimer;
}

public static void setHePasadoPorElTimer(boolean hePasadoPorElTimer) {
	Graficas.hePasadoPorElTimer = hePasadoPorElTimer;
}

}
