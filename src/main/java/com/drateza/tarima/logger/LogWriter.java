package com.drateza.tarima.logger;

import com.drateza.tarima.utils.locator.PropertiesFileNotFoundException;
import com.drateza.tarima.utils.locator.ResourceLocator;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;

/**
 * Esta es la clase principal para manejo de Logs. Por
 * defecto se crea por instancia de aplicaci&oacute;n
 * configurada en el archivo log.properties en el classpath.
 * Este archivo puede contener varios inicios de Logs
 * que permiten crear diferentes instancias independientes
 * para diferentes objetos en la aplicación.
 * Para definir diferentes loggers se deben crear varias entradas
 * en log.properties definidas como:
 * <prefijo>.logfile, <prefijo>.level, etc..
 * en el caso del log por defecto las entradas no llevan prefijo.
 * 
 * <p>Uso de la clase log:</p>
 * <pre>
 * LogWriter.getLog().log(LogWriter.ALL, "Máximo nivel de detalle.");<p>
 * LogWriter.getLog("test").log(LogWriter.SEVERE, "Con mínimo detalle.");<p>
 * LogWriter.getLog("test1").log(LogWriter.INFO, "Con mediano detalle.");<p>
 * </pre>
 */
public class LogWriter {
	/**
	 * This prefix reads bare keys. Any other prefix p reads "p.<key>".
	 */
	public static final String DEFAULT_PREFIX = "default";
	public static final String LOG_FILE = "log";
	private static final String LOG_PRINTER = "log_printer";
	private static final String LOG_FILENAME = "logfile";
	private static final String LOG_LEVEL = "level";
	private static final String LOG_OWNER = "owner";
	private static final String LOG_FORMATTER = "formatter";


	// Log levels.
	/**
	 * The OFF severity level turns off tracing.
	 */
	public final static int OFF = 0;

	/**
	 * Máxima severidad, mínimo detalle.
	 */
	public final static int SEVERE = 1;

	/**
	 * El WARNING nivel especifica que un usuario o error potencial operacional es probablemente seguirá.
	 * Un problema del sistema documentó la situación con un aviso de excepción, se debe
	 * también incluir en el log
	 */
	public final static int WARNING = 2;

	/**
	 * El INFO especifica nivel de seguimiento sin detalle. El propósito es
	 * informar al usuario como el sistema progresa a través de su
	 * desempeño.
	 */
	public final static int INFO = 3;

	/**
	 * El CONFIG especifica que la opción o nivel de detalle se requiere para configurar
	 * el sistema.
	 */
	public final static int CONFIG = 4;

	/**
	 * El FINE especifica detalles generales acerca del progreso del sistema.
	 */
	public final static int FINE = 5;

	/**
	 * El FINER especifica información moderada acerca del progreso del
	 * Sistema.
	 */
	public final static int FINER = 6;

	/**
	 * El FINEST especifica completo detalle de progreso del programa.
	 * Nota: En log4j esto es DEBUG
	 */
	public final static int FINEST = 7;
	/**
	 * El ALL severity level turns on tracing for all messages.
	 * It is also the highest severity level.
	 */
	public final static int ALL = 8;

	/**
	 * An unset or unparsable level therefore logs everything.
	 */
	public final static int DEFAULT = ALL;

	protected final static String SEVERE_TEXT = "error";
	protected final static String WARNING_TEXT = "warning";
	protected final static String INFO_TEXT = "info";
	protected final static String CONFIG_TEXT = "config";
	protected final static String FINE_TEXT = "fine";
	protected final static String FINER_TEXT = "finer";
	protected final static String FINEST_TEXT = "finest";
	protected final static String ALL_TEXT = "all";


	/**
	 * Printers cached by prefix. Alias printers are never stored.
	 */
	private static Hashtable logPrinters;


	private static String getPrefixName(String pPrefix) {
		if(pPrefix==null) pPrefix = DEFAULT_PREFIX;
		return pPrefix;
	}

	public static synchronized LogPrinter getLog() {
		return getLog(DEFAULT_PREFIX);

	}

	/**
	 * A cached printer gets restartLog so it can roll to a new dated file. On any failure, a
	 * non-default prefix falls back to the default logger. The default is then built directly and
	 * not cached, so it is rebuilt on every call.
	 */
	public static synchronized LogPrinter getLog(String pPrefix) {
		String prefix_ = getPrefixName(pPrefix);
		LogPrinter logPrinter_ = (LogPrinter)getLogPrinters().get(prefix_);

		if(logPrinter_==null){
			try {
				logPrinter_ = getLogPrinter(prefix_);
				if(!logPrinter_.isAlias()){
					getLogPrinters().put(prefix_, logPrinter_);
				} else {
					// Aliases are followed recursively. A prefix that aliases back to itself,
					// directly or through others, recurses without end.
					logPrinter_ = getLog(logPrinter_.getAlias());
				}
			} catch (Exception e) {
				if(prefix_.equals(LogWriter.DEFAULT_PREFIX)){
					LogPrinter printer_ = new DefaultLogPrinter();
					printer_.init(prefix_);
					logPrinter_ = printer_;
				} else {
					logPrinter_ = getLog(DEFAULT_PREFIX);
				}
			}
		} else {
			logPrinter_.restartLog();
		}
		
		return logPrinter_;
	}

	/**
	 * Prefix "test" with "level" gives "test.level". The default prefix gives "level".
	 */
	private static String getPrefixProperty(String pPrefix) {
		if(pPrefix.equals(DEFAULT_PREFIX)) return "";
		return pPrefix+".";

	}

	/**
	 * A bare key equal to the prefix marks an alias: "test1=test" makes test1 share the "test"
	 * printer. Otherwise "<prefix>.log_printer" names a LogPrinter class, which is instantiated
	 * through its no-argument constructor and then init'd.
	 */
	private static LogPrinter getLogPrinter(String pPrefix) throws PropertiesFileNotFoundException, ClassNotFoundException, InstantiationException, IllegalAccessException {
		Enumeration keys_ = ResourceLocator.get(LOG_FILE).getKeys();
		boolean isAlias_ = false;
		while (keys_.hasMoreElements()) {
			String key_ = (String) keys_.nextElement();
			if(key_.equals(pPrefix)){
				isAlias_=true;
				break;
			}
		}

		if(isAlias_){
			DefaultLogPrinter printer_ = new DefaultLogPrinter();  // Una clave igual al prefijo indica un alias de otro logger.
			printer_.setAlias(true);
			String aliasName_ = ResourceLocator.get(LOG_FILE).getString(pPrefix);
			printer_.setAliasName(aliasName_);
			return printer_;
		} else {

			String printerClassName_ = getResource(pPrefix, LOG_PRINTER);
			Class class_ = Class.forName(printerClassName_);
			LogPrinter printer_ = (LogPrinter)class_.newInstance();
			printer_.init(pPrefix);
			return printer_;
		}
	}

	public static String getResource(String pPrefix, String pProperty) throws MissingResourceException, PropertiesFileNotFoundException {
		return ResourceLocator.get(LOG_FILE).getString(getPrefixProperty(pPrefix)+pProperty);
	}

	/**
	 * Levels 1 to 8 have text. SEVERE reads "error", and OFF or any other value gives "Unknown".
	 */
	public static String getSeverityString(int severityLevel) {
		switch (severityLevel) {
			case SEVERE:
				return SEVERE_TEXT;
			case WARNING:
				return WARNING_TEXT;
			case INFO:
				return INFO_TEXT;
			case CONFIG:
				return CONFIG_TEXT;
			case FINE:
				return FINE_TEXT;
			case FINER:
				return FINER_TEXT;
			case FINEST:
				return FINEST_TEXT;
			case ALL:
				return ALL_TEXT;
			default:
				return "Unknown";
		}
	}
	
	
	public static Hashtable getLogPrinters() {
		if(logPrinters==null) logPrinters = new Hashtable();
		return logPrinters;
	}
	
	
	/**
	 * The next getLog for each prefix builds and inits a new printer.
	 */
	public static synchronized void restartLogs() {
		logPrinters = new Hashtable();		
	}

}
