/*
 * Writes leveled messages for one named logger, configured by log.properties keys under its prefix
 * through LogWriter.getResource. init must run first: it starts on System.err with a
 * FileFormatter, then createLog reads the properties, opens a dated file in append mode, loads the
 * configured formatter and may redirect System.out and System.err. Every log overload ends in
 * log(int, String), which filters by level. restartLog repeats createLog when the day of month
 * changes and closes the previous file.
 */
package com.drateza.tarima.logger;

import com.drateza.tarima.logger.formatter.FileFormatter;
import com.drateza.tarima.logger.formatter.Formatter;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;

public class DefaultLogPrinter implements LogPrinter {

	/**
	 * Current destination: System.err after init, replaced by the dated file's writer once one
	 * opens; the formatter prints to it.
	 */
	protected PrintWriter pw;
	/**
	 * Highest severity number printed; lower numbers are more severe, so 3 (INFO) keeps levels 1
	 * to 3 and drops FINE (5).
	 */
	protected int logLevel;
	protected Formatter formatter;
	protected String owner = "none";

	protected Calendar startDate;

	/**
	 * Configured log file name without the date; stays null while output goes to System.err.
	 */
	protected String out;

	protected String prefix;

	private String logFile = "none";

	/**
	 * Set by LogWriter for a printer that only names another logger; such a printer is never
	 * initialised, and LogWriter follows getAlias instead.
	 */
	private boolean alias = false;

	private String aliasName = "";

	private String formatterClass;

	public DefaultLogPrinter() {
		setLogFile(null);
		setFormatterClass(null);
		this.logLevel = LogWriter.DEFAULT;
		this.owner = "default";
	}


	public void init(String pPrefix) {
		this.prefix = pPrefix;
		pw = new PrintWriter(System.err, true);
		formatter = new FileFormatter();
		formatter.setPrinter(pw);
		// Without a log file, the start date is the time of init.
		setStartDate(Calendar.getInstance());
		createLog();
		log(LogWriter.INFO, ">LOGGER STARTED : " + startDate.get(Calendar.HOUR) + ":" + startDate.get(Calendar.MINUTE));
		log(LogWriter.INFO, ">owner:" + owner);
		log(LogWriter.INFO, ">level:" + LogWriter.getSeverityString(logLevel));
		log(LogWriter.INFO, ">out:" + out);		
	}

	protected void createLog() {

		loadProperties();



		// With no logfile value, output stays on the current writer and formatter, and System.out
		// and System.err are not redirected.
		if(getLogFile() != null){
			try {
				// If the file cannot open, pw keeps the previous writer, yet loadFileName has
				// already moved the start date.
				loadFileName(getLogFile());
			} catch (IOException e) {
				log(LogWriter.SEVERE, "Can't open the log file: " + getLogFile() + ". Using System.err instead");
			}

			// Runs even after a failed open, so the formatter is pointed at whichever writer pw
			// now holds.
			loadFormatter(pw, getFormatterClass());
			redirectDefaultOuts();
		}

	}

	protected void loadProperties(){
		String level_ = "info";
		// Keys are read in order; the first missing one throws and leaves it and every later
		// setting at its previous value, e.g. no owner key keeps owner "default".
		try {
			setLogFile(LogWriter.getResource(getPrefix(), "logfile"));
			level_ = LogWriter.getResource(getPrefix(), "level");
			loadLogLevel(level_);
			owner = LogWriter.getResource(getPrefix(), "owner");
			setFormatterClass(LogWriter.getResource(getPrefix(), "formatter"));
			log(LogWriter.INFO, "log:" + getLogFile() + "\nlevel:" + level_ + "\nowner:" + owner);
		} catch (Exception e) {
			log(LogWriter.SEVERE, "Can't read the properties file. Make sure log.properties is in the CLASSPATH");
		}
	}

	private void loadLogLevel(String pLevel) {
		int newLogLevel = LogWriter.DEFAULT;
			try {
				// A non-numeric value such as "info" gives DEFAULT (ALL, 8), so every message is
				// printed.
				newLogLevel = Integer.parseInt(pLevel);
			} catch (Exception e) {
				newLogLevel = LogWriter.DEFAULT;
			}

		this.logLevel = newLogLevel;
	}

	/**
	 * The date goes before the last dot of the file name: "app.log" becomes
	 * "app-<year>-<month>-<day>.log". Month is Calendar.MONTH plus one, and neither month nor day
	 * is zero-padded. A name without a dot gets the date at the end.
	 */
	protected void loadFileName(String pLogFile) throws IOException {

			Calendar date_ = Calendar.getInstance();
			setStartDate(date_);

			// Se inserta la fecha antes de la extensión del archivo
			int dot_ = pLogFile.lastIndexOf(".");
			// A dot at or before the last slash belongs to a directory, and no dot gives -1; both
			// put the date at the end, e.g. "logs.d/app" becomes
			// "logs.d/app-<year>-<month>-<day>".
			if (dot_ <= Math.max(pLogFile.lastIndexOf("/"), pLogFile.lastIndexOf("\\"))) dot_ = pLogFile.length();
			String file_ = pLogFile.substring(0,dot_);
			file_ = file_ + 
					"-" + date_.get(Calendar.YEAR) + 
					"-" + (date_.get(Calendar.MONTH) + 1) +
					"-" + date_.get(Calendar.DAY_OF_MONTH);
			file_ += pLogFile.substring(dot_,pLogFile.length());

			pw = new PrintWriter(new FileWriter(file_, true), true);
			out = pLogFile;

	}


	
	private void redirectDefaultOuts() {
		try {
			// This runs after loadFormatter, so the TraceStreams print through the formatter of
			// the new file.
			if(isRedirectSystemMessages("log_out")){
				TraceStream outStream_ = new TraceStream(getFormatter(), ">Sys");
				System.setOut(outStream_);
			}
		} catch (Exception e) {
			log(LogWriter.SEVERE, "Can't set the TraceStream to Out", e);
		}
		
		try {
			if(isRedirectSystemMessages("log_err")){
				TraceStream errStream_ = new TraceStream(getFormatter(), ">Err");
				System.setErr(errStream_);			
			}
		} catch (Exception e) {
			log(LogWriter.SEVERE, "Can't set the TraceStream to Err", e);
		}		
	}


	private boolean isRedirectSystemMessages(String pLogTag) {
		try {
			// Only "true", in any case, enables redirection; a missing key logs SEVERE and gives
			// false.
			return Boolean.valueOf(LogWriter.getResource(getPrefix(), pLogTag)).booleanValue();
		} catch (Exception e) {
			log(LogWriter.SEVERE, "Can't set the TraceStream to :" + pLogTag, e);
		}
		return false;
	}


	/**
	 * The class needs a public no-argument constructor. On failure the previous formatter stays,
	 * printing to pw.
	 */
	private void loadFormatter(PrintWriter pw, String formatterClass_) {
		try {				
			Class formatClass_ = Class.forName(formatterClass_);
			Formatter formatter_ = (Formatter) formatClass_.newInstance();
			formatter_.setPrinter(pw);
			setFormatter(formatter_);
			log(LogWriter.INFO, "Loading formatter: " + formatterClass_);
		} catch (Exception e) {
			getFormatter().setPrinter(pw);
			log(LogWriter.SEVERE, "Error loading formatter: " + 
								formatterClass_ +
								(e!=null?e.getMessage():"NULL"));
		}
	}


	/**
	 * Only DAY_OF_MONTH is compared with the start date. A change re-reads properties, opens a
	 * new dated file and closes the previous one.
	 */
	public void restartLog() {
		Calendar d = Calendar.getInstance();
		if (this.getStartDate().get(Calendar.DAY_OF_MONTH) != d.get(Calendar.DAY_OF_MONTH)) {
			// out is set once a file opened, so pw is then a file and not System.err.
			PrintWriter previous_ = out != null ? pw : null;
			createLog();
			// Closed only when a new writer replaced it; if the new file failed to open, pw is
			// still the old writer and must stay open.
			if (previous_ != null && previous_ != pw) previous_.close();
			log(LogWriter.INFO, ">LOGGER RESTARTED : " + d.get(Calendar.HOUR) + ":" + d.get(Calendar.MINUTE));
			log(LogWriter.INFO, ">owner:" + owner);
			log(LogWriter.INFO, ">level:" + LogWriter.getSeverityString(logLevel));
			log(LogWriter.INFO, ">out:" + out);
		}			
	}

	public Calendar getStartDate() {
		return this.startDate;
	}

	/**
	 * Drops the package: "com.x.Foo" gives "Foo", and a name without dots is kept whole because
	 * lastIndexOf returns -1.
	 */
	protected static String getClassName(Object o) {
		String fullClassName_ = o.getClass().getName();
		return fullClassName_.substring(fullClassName_.lastIndexOf(".")+1, fullClassName_.length());
	}

	public Formatter getFormatter() {
		return this.formatter;
	}

	public void setStartDate(Calendar startDate) {
		this.startDate = startDate;
	}

	public void setFormatter(Formatter formatter) {
		this.formatter = formatter;
	}

	public void log(int severityLevel, String msg) {
		if (pw != null && severityLevel <= this.logLevel) {
			formatter.printLog(new Date()+"", severityLevel, owner, msg);
		}
	}

	public void log(Object o, int severityLevel, String msg) {
		log(severityLevel,
			getClassName(o) + ":" + msg);
	}

	public void log(Object o, int severityLevel, String msg, Throwable t) {
		log(severityLevel,
			getClassName(o) + ":" + msg, t);
	}


	public void log(int severityLevel, String msg, Throwable t) {
		// The throwable is turned into text by the current formatter and appended after " : ",
		// then filtered by level like any message.
		log(severityLevel, msg + " : " + getFormatter().toTrace(t));
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}


	protected void setFormatterClass(String formatterClass) {
		this.formatterClass = formatterClass;
	}

	protected String getFormatterClass() {
		return formatterClass;
	}


	protected void setLogFile(String logFile) {
		this.logFile = logFile;
	}


	protected String getLogFile() {
		return logFile;
	}



	public boolean isAlias() {
		return alias;
	}
	public void setAlias(boolean alias) {
		this.alias = alias;
	}
	public void setAliasName(String alias) {
		this.aliasName = alias;
	}
	public String getAlias() {
		return this.aliasName;
	}

}
