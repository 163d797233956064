package com.drateza.tarima.logger;

import com.drateza.tarima.logger.formatter.FileFormatter;
import com.drateza.tarima.logger.formatter.Formatter;
import com.drateza.tarima.utils.locator.ResourceLocator;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;

/**
 * Esta es la clase principal para manejo de Logs
 */
public class LogWriter_src {


	/**
	 * Single process-wide logger that reads bare keys from log.properties and is rebuilt when the
	 * day changes.
	 */
	public final static String LOG_FILE = "log";
	// Log levels.
	/**
	 * The OFF severity level turns off tracing.
	 */
	public final static int OFF = 0;

	/**
	 * Severe specifies that there has been a problem resulting in the program
	 * terminating. Any events producing an exception should be logged.
	 */
	public final static int SEVERE = 1;

	/**
	 * The WARNING specifies that a potential user or operational error will likely follow.
	 * A system problem document with an exception warning too, it should also be
	 * logged.
	 */
	public final static int WARNING = 2;

	/**
	 * The INFO specifies a trace level highlighted but not detailed. The
	 * purpose is to inform the user how the system progresses thought its
	 * performance.
	 */
	public final static int INFO = 3;

	/**
	 * The CONFIG specifies that only the configuration option or the last level detail
	 * configuration the system runs on.
	 */
	public final static int CONFIG = 4;

	/**
	 * The FINE specifies details of the progress of the system.
	 */
	public final static int FINE = 5;

	/**
	 * The FINER specifies moderate trace information the progress of the
	 * system.
	 */
	public final static int FINER = 6;

	/**
	 * The FINEST specifies complete trace progress of the program. Note: in
	 * log4j this is the DEBUG.
	 */
	public final static int FINEST = 7;
	/**
	 * The ALL severity level turns on tracing for all messages.
	 * It is also the highest severity level.
	 */
	public final static int ALL = 8;

	public final static int DEFAULT = ALL;

	private final static String SEVERE_TEXT = "error";
	private final static String WARNING_TEXT = "warning";
	private final static String INFO_TEXT = "info";
	private final static String CONFIG_TEXT = "config";
	private final static String FINE_TEXT = "fine";
	private final static String FINER_TEXT = "finer";
	private final static String FINEST_TEXT = "finest";
	private final static String ALL_TEXT = "all";


	private Calendar startDate;
	private PrintWriter pw;
	private String out;
	private String owner;
	private int logLevel;
	private Formatter formatter;


	/**
	 * Replaced, not reused, when the day changes.
	 */
	private static LogWriter_src aLogWriter;

	private LogWriter_src(String owner, int logLevel) {
		this(owner, logLevel, null);
	}

	/**
	 * The formatter always starts as a FileFormatter on the given writer. createLog may replace
	 * it.
	 */
	private LogWriter_src(String owner, int logLevel, PrintWriter pw) {
		this.pw = pw;
		this.owner = owner;
		this.logLevel = logLevel;
		formatter = new FileFormatter();
		formatter.setPrinter(pw);
	}

	/**
	 * Synchronized so that concurrent first calls create one instance. Rollover happens when
	 * DAY_OF_MONTH differs from the start date.
	 */
	public static synchronized LogWriter_src getLog() {
		Calendar d = Calendar.getInstance();
		if (aLogWriter == null) {
			aLogWriter = createLog();
			// start logging
			aLogWriter.log(INFO, ">LOGGER STARTED : " + d.get(Calendar.HOUR) + ":" + d.get(Calendar.MINUTE));
			aLogWriter.log(INFO, ">owner:" + aLogWriter.owner);
			aLogWriter.log(INFO, ">level:" + getSeverityString(aLogWriter.logLevel));
			aLogWriter.log(INFO, ">out:" + aLogWriter.out);
		} else { // Verifica si es de otra fecha para crear todo nuevo.
			if (aLogWriter.getStartDate().get(Calendar.DAY_OF_MONTH) != d.get(Calendar.DAY_OF_MONTH)) {
				// The previous day's file is closed; System.err is not.
				if (aLogWriter.out != null) aLogWriter.pw.close();
				aLogWriter = createLog();
				// start logging
				aLogWriter.log(INFO, ">LOGGER RESTARTED : " + d.get(Calendar.HOUR) + ":" + d.get(Calendar.MINUTE));
				aLogWriter.log(INFO, ">owner:" + aLogWriter.owner);
				aLogWriter.log(INFO, ">level:" + getSeverityString(aLogWriter.logLevel));
				aLogWriter.log(INFO, ">out:" + aLogWriter.out);
			}
		}
		return aLogWriter;
	}

	public int getLogLevel() {
		return logLevel;
	}

	public PrintWriter getPrintWriter() {
		return pw;
	}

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

	/**
	 * Starts on System.err at DEFAULT with owner "default". A missing key returns this logger,
	 * still on System.err.
	 */
	private static LogWriter_src createLog() {
		PrintWriter pw = new PrintWriter(System.err, true);
		LogWriter_src logger = new LogWriter_src("default", DEFAULT, pw);

		String logFile_ = null;
		String level_ = null;
		String owner_ = null;
		String formatterClass_ = null;
		Calendar d = Calendar.getInstance();
		logger.setStartDate(d);
		try {
			logFile_ = ResourceLocator.get(LOG_FILE).getString("logfile");
			level_ = ResourceLocator.get(LOG_FILE).getString("level");
			owner_ = ResourceLocator.get(LOG_FILE).getString("owner");
			formatterClass_ = ResourceLocator.get(LOG_FILE).getString("formatter");
			// This goes straight to System.out, not through the logger.
			System.out.println("log:" + logFile_ + "\nlevel:" + level_ + "\nowner:" + owner_);
		} catch (Exception e) {
			logger.log(SEVERE, "Can't read the properties file. Make sure log.properties is in the CLASSPATH");
			return logger;
		}

		if(logFile_ != null){
			try {
				// The date is inserted before the first dot of the file name: "logs/app.v2.log"
				// becomes "logs/app-<year>-<month>-<day>.v2.log". A name without a dot gets it at
				// the end.
				int dot_ = logFile_.indexOf(".", Math.max(logFile_.lastIndexOf("/"), logFile_.lastIndexOf("\\")) + 1);
				if (dot_ == -1) dot_ = logFile_.length();
				String file_ = logFile_.substring(0,dot_);
				file_ = file_ + "-" + d.get(Calendar.YEAR) + "-" + (d.get(Calendar.MONTH) + 1) +"-" + d.get(Calendar.DAY_OF_MONTH);
				file_ += logFile_.substring(dot_,logFile_.length());

				logger.pw = new PrintWriter(new FileWriter(file_, true), true);
 				logger.out = logFile_;
			} catch (IOException e) {
				logger.log(SEVERE, "Can't open the log file: " + logFile_ + ". Using System.err instead");
			}

			try {				
				Class formatClass_ = Class.forName(formatterClass_);
				Formatter formatter_ = (Formatter) formatClass_.newInstance();
				// logger.pw is the file if it opened, otherwise System.err.
				formatter_.setPrinter(logger.pw);
				logger.setFormatter(formatter_);
				logger.log(INFO, "Loading formatter: " + formatterClass_);
			} catch (Exception e) {
				// The default formatter stays, on the file if it opened.
				logger.getFormatter().setPrinter(logger.pw);
				logger.log(SEVERE, "Error loading formatter: " + 
									formatterClass_ +
									(e!=null?e.getMessage():"NULL"));
			}


			// Se crean los TraceStream sin redirigir System.out ni System.err
			try {
				new TraceStream(logger.getFormatter(), ">Sys");
				new TraceStream(logger.getFormatter(), ">Err");
			} catch (IOException e) {
				logger.log(SEVERE, "Can't set the TraceStream", e);
			}
		}
		// Level and owner are applied last, so setup messages pass at ALL and carry owner
		// "default".
		int newLogLevel = DEFAULT;
		try {
			newLogLevel = Integer.parseInt(level_);
		} catch (Exception e) {
			newLogLevel = DEFAULT;
		}
		logger.logLevel = newLogLevel;
		logger.owner = owner_;
		return logger;
	}

	/**
	 * A message passes when its level is at or below logLevel. Lower numbers are more severe.
	 */
	public void log(int severityLevel, String msg) {
		if (pw != null && severityLevel <= logLevel) {
			formatter.printLog(new Date()+"", severityLevel, owner, msg);

		}
	}

	public void log(Object o, int severityLevel, String msg) {
		log(severityLevel,
			getClassName(o)
				+ ":"
				+ msg);
	}

	public void log(Object o, int severityLevel, String msg, Throwable t) {
		log(severityLevel,
			getClassName(o) + ":" + msg, t);
	}

	/**
	 * The formatter renders the throwable as text appended after " : ".
	 */
	public void log(int severityLevel, String msg, Throwable t) {
		log(severityLevel, msg + " : " + getFormatter().toTrace(t));
	}

	private static String getClassName(Object o) {
		String fullClassName_ = o.getClass().getName();
		return fullClassName_.substring(fullClassName_.lastIndexOf(".")+1, fullClassName_.length());
	}

	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}

	/**
	 * This does not call setPrinter, so the formatter keeps the writer it was given.
	 */
	public void setPrintWriter(PrintWriter pw) {
		this.pw = pw;
	}

	public Calendar getStartDate() {
		return startDate;
	}

	public void setStartDate(Calendar startDate) {
		this.startDate = startDate;
	}

	public Formatter getFormatter() {
		return formatter;
	}

	public void setFormatter(Formatter formatter) {
		this.formatter = formatter;
	}

}
