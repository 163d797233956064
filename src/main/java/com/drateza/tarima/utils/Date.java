/*
 * Wraps a mutable java.util.Calendar to parse, build and print dates and times using integer
 * format codes and Spanish month names. The constructors and setJDBC turn strings into calendar
 * fields through SeparaCadena.separar or fixed substrings, and every getter and setter reads or
 * writes that one calendar, converting between one-based months and Calendar's zero-based ones.
 * The formato and separador fields are shared state: toString() prints from them, and each
 * overload that takes a format stores its format and separator there first, which changes what a
 * later toString() prints. Fields that no parser sets keep the values from the moment the calendar
 * was created.
 */
package com.drateza.tarima.utils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Vector;

/** La fecha tiene un formato DDMMYYYY para Europa y MMDDYYY para USA*/
public class Date implements Serializable{
    /**
     * Holds every date and time field. Only Date(Calendar) and setJDBC replace it after
     * construction, and Date(Calendar) keeps the caller's instance, so changes made through either
     * object show in the other.
     */
    private Calendar calendario;
    /**
     * Format code used by toString(). It starts at FORMATO_DDMMYYYY and is changed only by the
     * setFormato methods, including the calls inside the toString overloads.
     */
    private int formato = 0;
    /**
     * Format codes are plain ints compared in switch statements. A code that a switch does not
     * list parses nothing in the constructor and prints an empty string.
     */
    public final static int FORMATO_DDMMYYYY =0;
    public final static int FORMATO_YYYYMMDD =1;
    public final static int FORMATO_MMDDYYYY =2;
    public final static int FORMATO_YYYYDDMM =3;
    public final static int FORMATO_DDMM=4;
    public final static int FORMATO_YYYYMM=5;
    public final static int FORMATO_MMYYYY=6;
    public final static int FORMATO_DDMMYY=7;
    public final static int FORMATO_MMYY=8;
    public final static int FORMATO_MMDDYYYYHHMMSS = 9;
    public final static int FORMATO_DDMMYYYYHHMMSS = 10;
    public final static int FORMATO_HHMMSS = 11;
    public final static int FORMATO_YYMM=12;
    public final static int FORMATO_MMMDDYYYY=13;
    public final static int FORMATO_YYMMDD = 14;
    public final static int FORMATO_DDMMM=15;
    public final static int FORMATO_DDMMMYYYY = 16;
    public final static int FORMATO_TIMESTAMP = 17;

    /**
     * Field numbers for add, taken directly from Calendar, so add(MES, 1) calls
     * Calendar.add(Calendar.MONTH, 1).
     */
    public final static int ANO = Calendar.YEAR;
    public final static int MES = Calendar.MONTH;
    public final static int DIA = Calendar.DATE;
    /**
     * Separator between date parts. The constructor that takes a separator and every formatting
     * overload overwrite it.
     */
    private String separador="/";
    /**
     * Index 0 is empty so that getMes(), which runs from 1 to 12, indexes a month directly:
     * getMes() of 3 selects Marzo, Mar or Mar.
     */
    private String [] meses = {"","Enero","Febrero","Marzo","Abril","Mayo","Junio","Julio","Agosto","Septiembre","Octubre","Noviembre","Diciembre"};
    private String [] mesesCortos = {"","Ene","Feb","Mar","Abr","May","Jun","Jul","Ago","Sep","Oct","Nov","Dic"};
    private String [] mesesEnglish = {"","Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
    public static final int FORMATO_DDMMYYYYHHMMSSMMM = 18;
    /**
     * Passed to add, Calendar.HOUR, MINUTE and SECOND shift the time by whole units and carry into
     * the date.
     */
    public final static int HORA = Calendar.HOUR;
    public final static int MINUTO = Calendar.MINUTE;
    public final static int SEGUNDO = Calendar.SECOND;

    /** Crea una fecha con fecha actual del sistema.*/
    public Date() {
        super();
        // Starts from the system clock's current date, time and milliseconds in the default time
        // zone and locale.
        calendario = Calendar.getInstance();
    }

    /**
     * Copies day, month, year, hour, minute and second from newFecha into a fresh calendar.
     * Milliseconds come from the current clock. The source's format and separator are not copied,
     * so the copy prints with FORMATO_DDMMYYYY and "/". A null newFecha throws
     * NullPointerException at the first getter.
     */
    public Date(Date newFecha) {
        super();
        calendario = Calendar.getInstance();
        setDia(newFecha.getDia());
        setMes(newFecha.getMes());
        setAno(newFecha.getAno());
        setHora(newFecha.getHora());
        setMinuto(newFecha.getMinuto());
        setSegundo(newFecha.getSegundo());
    }

    /** Crea una fecha a partir de una cadena DD/MM/YYYY con
    separador = "/" */
    public Date(String newValue) {
        super();
        calendario = Calendar.getInstance();
        // A blank or all-space string keeps the current date and time instead of failing, and a
        // null string throws NullPointerException at trim.
        if (newValue.trim().equals("")) return;
        // Pieces are read as day, month, year, so "05/03/2024" gives 5 March 2024 and the time of
        // day stays at the current clock. Fewer than three pieces throw
        // ArrayIndexOutOfBoundsException from elementAt, and a non-numeric piece throws
        // NumberFormatException.
        Vector vFecha = SeparaCadena.separar(newValue,"/");
        setAno(new Integer((String)vFecha.elementAt(2)));
        setMes(new Integer((String)vFecha.elementAt(1)));
        setDia(new Integer((String)vFecha.elementAt(0)));
    }

    /** Crea una fecha de un determinado tipo*/
    public Date(String newValue,int formato, String separador) {
        super();
        calendario = Calendar.getInstance();
        setSeparador(separador);
        Vector vFecha = new Vector();

        // Month index for the FORMATO_MMMDDYYYY search. It starts at 1 because mesesEnglish[0] is
        // empty.
        int i=1;
        // An empty separator means fixed-width digits read by position. Any format not listed in
        // the chosen branch leaves the calendar at the current date and time.
        if (separador.equals("")) {
            switch(formato) {
                case FORMATO_DDMMYYYY:
                    // Example: "05032024" gives day 5, month 3, year 2024. Trim allows
                    // space-padded fields such as " 5032024".
                    setDia(new Integer(newValue.substring(0,2).trim()).intValue());
                    setMes(new Integer(newValue.substring(2,4).trim()).intValue());
                    setAno(new Integer(newValue.substring(4,8).trim()).intValue());
                    break;
                case FORMATO_YYYYMMDD:
                    setDia(new Integer(newValue.substring(6,8).trim()).intValue());
                    setMes(new Integer(newValue.substring(4,6).trim()).intValue());
                    setAno(new Integer(newValue.substring(0,4).trim()).intValue());
                    break;
                case FORMATO_MMDDYYYY:
                    setDia(new Integer(newValue.substring(2,4).trim()).intValue());
                    setMes(new Integer(newValue.substring(0,2).trim()).intValue());
                    setAno(new Integer(newValue.substring(4,8).trim()).intValue());
                    break;
                // Only month and year are set, so the day stays at today's day: "032024" gives
                // March 2024. If today's day is past the end of that month, the lenient calendar
                // rolls over into the next month.
                case FORMATO_MMYYYY:
                    setMes(new Integer(newValue.substring(0,2).trim()).intValue());
                    setAno(new Integer(newValue.substring(2,6).trim()).intValue());
                    break;
                // Two-digit years are placed in the 1900s, so "0385" gives March 1985.
                case FORMATO_MMYY:
                    setMes(new Integer(newValue.substring(0,2).trim()).intValue());
                    setAno(new Integer(newValue.substring(2,4).trim()).intValue() + 1900);
                    break;
                case FORMATO_YYMM:
                    setAno(new Integer(newValue.substring(0,2).trim()).intValue() + 1900);
                    setMes(new Integer(newValue.substring(2,4).trim()).intValue());
                    break;
                // Example: "850305" gives 5 March 1985.
                case FORMATO_YYMMDD:
                    setAno(new Integer(newValue.substring(0,2).trim()).intValue() + 1900);
                    setMes(new Integer(newValue.substring(2,4).trim()).intValue());
                    setDia(new Integer(newValue.substring(4,6).trim()).intValue());
                    break;
            }
        } else {
            // Each piece that SeparaCadena.separar returns is trimmed before conversion, so spaces
            // around the numbers are accepted.
            vFecha = SeparaCadena.separar(newValue,separador);
            switch(formato) {
                case FORMATO_DDMMYYYY:
                    setDia(new Integer(((String)vFecha.elementAt(0)).trim()).intValue());
                    setMes(new Integer(((String)vFecha.elementAt(1)).trim()).intValue());
                    setAno(new Integer(((String)vFecha.elementAt(2)).trim()).intValue());
                    break;
                case FORMATO_YYYYMMDD:
                    setDia(new Integer(((String)vFecha.elementAt(2)).trim()).intValue());
                    setMes(new Integer(((String)vFecha.elementAt(1)).trim()).intValue());
                    setAno(new Integer(((String)vFecha.elementAt(0)).trim()).intValue());
                    break;
                case FORMATO_MMDDYYYY:
                    setDia(new Integer(((String)vFecha.elementAt(1)).trim()).intValue());
                    setMes(new Integer(((String)vFecha.elementAt(0)).trim()).intValue());
                    setAno(new Integer(((String)vFecha.elementAt(2)).trim()).intValue());
                    break;
                // The day is forced to 1, so "2024/03" gives 1 March 2024 whatever today's day is.
                case FORMATO_YYYYMM:
                    setMes(new Integer(((String)vFecha.elementAt(1)).trim()).intValue());
                    setAno(new Integer(((String)vFecha.elementAt(0)).trim()).intValue());
                    setDia(1);
                    break;
                // The two-digit year gets 1900 added, so "05/03/85" gives 5 March 1985.
                case FORMATO_DDMMYY:
                    setDia(new Integer(((String)vFecha.elementAt(0)).trim()).intValue());
                    setMes(new Integer(((String)vFecha.elementAt(1)).trim()).intValue());
                    setAno(new Integer(((String)vFecha.elementAt(2)).trim()).intValue() + 1900);
                    break;
                // The search stops at the first English abbreviation equal to the first piece,
                // compared exactly and untrimmed, so "Mar" gives i = 3. A name not in the table
                // runs past the array end and throws ArrayIndexOutOfBoundsException.
                case FORMATO_MMMDDYYYY:
                    while (!mesesEnglish[i].equals((String)vFecha.elementAt(0))) i++;
                    setMes(i);
                    setDia(new Integer(((String)vFecha.elementAt(1)).trim()).intValue());
                    setAno(new Integer(((String)vFecha.elementAt(2)).trim()).intValue());
                    break;
                case FORMATO_TIMESTAMP:
                    // Para el timestamp: fecha YYYY/MM/DD seguida de la hora HH:MM:SS y, opcionalmente, AM/PM
                    vFecha = SeparaCadena.separar(newValue.substring(0,10),separador);
                    setDia(new Integer(((String)vFecha.elementAt(2)).trim()).intValue());
                    setMes(new Integer(((String)vFecha.elementAt(1)).trim()).intValue());
                    setAno(new Integer(((String)vFecha.elementAt(0)).trim()).intValue());
                    // Characters 10 to 18 are the space before the time and then HH:MM:SS. Trim
                    // removes the leading space from the hour piece, so " 03:07:09" gives 3, 7 and
                    // 9. A string shorter than 19 characters throws
                    // StringIndexOutOfBoundsException.
                    vFecha = SeparaCadena.separar(newValue.substring(10,19),":");
                    setHora(new Integer(((String)vFecha.elementAt(0)).trim()).intValue());
                    setMinuto(new Integer(((String)vFecha.elementAt(1)).trim()).intValue());
                    setSegundo(new Integer(((String)vFecha.elementAt(2)).trim()).intValue());
                    // A "PM" anywhere in the string adds 12 to a parsed hour below 12. So "2024/03/05
                    // 03:07:09 PM" is read back as 15:07:09 and "12:30:00 PM" as 12:30:00, the forms
                    // toString writes for FORMATO_TIMESTAMP.
                    if (newValue.indexOf("PM")!=-1 && getHora() < 12) setHora(getHora() + 12);
                    break;
            }

        }
    }

    /** Crea una fecha a través del calendario especificado */
    public Date(Calendar newValue) {
        super();
        calendario = newValue;
    }

    /** Añade un tiempo a la fecha. Valores para el parámetro tipo: DIA, MES y ANO*/
    public void add(int tipo, int valor) {
        // Calendar.add carries into larger fields and clamps the day to the new month's length, so
        // 31/01/2024 plus one MES gives 29/02/2024. A negative valor moves backwards.
        calendario.add(tipo,valor);
    }

    /**
     * Compares to the second using the date-and-time rule and ignores milliseconds. It is an
     * overload that takes a Date, so code calling Object.equals(Object) does not reach it.
     */
    public boolean equals(Date newFecha) {
        return equals(newFecha, FORMATO_DDMMYYYYHHMMSS);
    }

    /**
     * Only the two date-and-time codes compare anything, and both compare year, month, day, hour,
     * minute and second. For every other tipo the result is false, even for identical dates.
     */
    public boolean equals(Date newFecha, int tipo) {
        boolean equal=false;
        if ((tipo == Date.FORMATO_MMDDYYYYHHMMSS) || (tipo == Date.FORMATO_DDMMYYYYHHMMSS)) {
            if ((this.getAno() == newFecha.getAno()) && (this.getMes() == newFecha.getMes()) && (this.getDia() == newFecha.getDia()) && (this.getHora() == newFecha.getHora()) && (this.getMinuto() == newFecha.getMinuto()) && (this.getSegundo() == newFecha.getSegundo())) equal=true;
            else equal=false;
        }
        return equal;
    }

    public int getAno() {
        return calendario.get(Calendar.YEAR);
    }

    /**
     * Returns the calendar's instant, milliseconds included, as a java.util.Date.
     */
    public java.util.Date getDate() {
        return calendario.getTime();
    }

    public int getDia() {
        int resp = calendario.get(Calendar.DATE);
        return resp;
    }

    public int getFormato() {
        return formato;
    }

    /**
     * Hour in 24-hour form, from 0 to 23.
     */
    public int getHora() {
        return calendario.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Calendar months are zero-based, so January is stored as 0 and returned as 1. setMes
     * subtracts the same 1.
     */
    public int getMes() {
        return calendario.get(Calendar.MONTH) + 1 ;
    }

    /**
     * Returns a new Vector of the twelve full names, January first, skipping the empty slot 0.
     * Changing the Vector does not touch the array.
     */
    public Vector getMeses() {
        Vector v = new Vector();
        for (int i=1;i<meses.length;i++) v.addElement(meses[i]);
        return v;
    }

    public Vector getMesesCortos() {
        Vector v = new Vector();
        for (int i=1;i<mesesCortos.length;i++) v.addElement(mesesCortos[i]);
        return v;
    }

    public int getMinuto() {
        return calendario.get(Calendar.MINUTE);
    }

    public int getSegundo() {
        return calendario.get(Calendar.SECOND);
    }

    public String getSeparador() {
        return separador;
    }

    // Valida la fecha a partir del string en formato DD/MM/YYYY
    public boolean isValid(String strFecha) {
        // Checks only the argument, using a separate calendar, and never this object's date.
        // Pieces are read as day, month, year, as in Date(String). A blank string returns false,
        // but non-numeric pieces or fewer than three pieces throw instead.
        int _dia, _mes, _ano;
        Calendar _calendario = Calendar.getInstance();
        if (strFecha.trim().equals("")) return false;
        Vector vFecha = SeparaCadena.separar(strFecha,"/");

        _ano =  new Integer((String)vFecha.elementAt(2)).intValue();
        _mes = new Integer((String)vFecha.elementAt(1)).intValue();
        _dia = new Integer((String)vFecha.elementAt(0)).intValue();

        // The year is set first so that the length of February reflects leap years.
        _calendario.set(Calendar.YEAR,_ano);
        // getLeastMaximum(MONTH) is 11 for the Gregorian calendar, so the month must be 1 to 12.
        if (_mes < 1 || (_calendario.getLeastMaximum(Calendar.MONTH) + 1) < _mes) return false;
        // The day is set to 1 before the month so that a current day such as 31 cannot roll the
        // lenient calendar into the next month and change getActualMaximum. Then 29/02/2023 finds
        // a maximum of 28 and returns false, while 29/02/2024 finds 29 and returns true.
        _calendario.set(Calendar.DATE, 1);
        _calendario.set(Calendar.MONTH, _mes -1);
        if (_dia < 1 || _calendario.getActualMaximum(Calendar.DATE) < _dia) return false;
        return true;
    }

    public void setAno(int newValue) {
        calendario.set(Calendar.YEAR,newValue);
    }

    public void setDia(int newValue) {
        // The calendar is lenient, so an out-of-range day rolls over when fields are next
        // computed: day 32 of January reads back as 1 February.
        calendario.set(Calendar.DATE,newValue);
    }

    /**
     * Reads the system property fecha.formato. A missing or unrecognised value selects
     * FORMATO_DDMMYYYY, and matching is exact and case-sensitive.
     */
    public void setFormato() {
        String newValue = (String)System.getProperties().get("fecha.formato");
        if (newValue == null) formato = this.FORMATO_DDMMYYYY;
        else if (newValue.equals("DDMMYYYY")) formato = this.FORMATO_DDMMYYYY;
        else if (newValue.equals("YYYYMMDD")) formato = this.FORMATO_YYYYMMDD;
        else if (newValue.equals("MMDDYYYY")) formato = this.FORMATO_MMDDYYYY;
        else if (newValue.equals("YYYYMMDD")) formato = this.FORMATO_YYYYDDMM;
        else formato = this.FORMATO_DDMMYYYY;
    }

    /**
     * Stores any int without checking it. Codes that a printer does not list make it return an
     * empty string.
     */
    public void setFormato(int newValue) {
        formato = newValue;
    }

    /**
     * Recognises the same text codes as setFormato() plus MMYYYY, and anything else selects
     * FORMATO_DDMMYYYY. A null argument throws NullPointerException because equals is called on
     * it.
     */
    public void setFormato(String newValue) {
        if (newValue.equals("DDMMYYYY")) formato = this.FORMATO_DDMMYYYY;
        else if (newValue.equals("YYYYMMDD")) formato = this.FORMATO_YYYYMMDD;
        else if (newValue.equals("MMDDYYYY")) formato = this.FORMATO_MMDDYYYY;
        else if (newValue.equals("YYYYMMDD")) formato = this.FORMATO_YYYYDDMM;
        else if (newValue.equals("MMYYYY")) formato = this.FORMATO_MMYYYY;
        else formato = this.FORMATO_DDMMYYYY;
    }

    public void setHora(int newValue) {
        // Takes a 24-hour value, so 15 means 3 PM.
        calendario.set(Calendar.HOUR_OF_DAY,newValue);
    }

    /** Establece la HORA a partir de una cadena. El formato de la cadena debe ser *
     * HH:MM:SS, el separador, por lo tanto, de la cadena HOUR siempre habrá de ser
     * el carácter dos puntos (:).
     * @param newValue String.
     */
    public void setHOUR(String newValue) {
        // Pieces are hour, minute and second with no trimming, so "14:07:09" sets 14:07:09 and
        // leaves the date and milliseconds unchanged. A space inside a piece throws
        // NumberFormatException.
        Vector vFecha = SeparaCadena.separar(newValue,":");
        setSegundo(new Integer((String)vFecha.elementAt(2)).intValue());
        setMinuto(new Integer((String)vFecha.elementAt(1)).intValue());
        setHora(new Integer((String)vFecha.elementAt(0)).intValue());
    }

    public void setJDBC(String newValue) {
        // Starts from a fresh calendar at the current time and drops the previous one. It then
        // reads the first ten characters as year-month-day split on "-", so "2024-03-05 10:20:30"
        // gives 5 March 2024 with the current clock's time of day, because nothing after the tenth
        // character is read.
        calendario = Calendar.getInstance();
        Vector vFecha = SeparaCadena.separar(newValue.substring(0,10),"-");
        setDia(new Integer((String)vFecha.elementAt(2)).intValue());
        setMes(new Integer((String)vFecha.elementAt(1)).intValue());
        setAno(new Integer((String)vFecha.elementAt(0)).intValue());
    }

    public void setMes(int newMes) {
        // Converts a one-based month to Calendar's zero-based field. A value of 13 rolls into
        // January of the next year under the lenient calendar.
        calendario.set(Calendar.MONTH,newMes - 1);
    }

    public void setMinuto(int newValue) {
        calendario.set(Calendar.MINUTE,newValue);
    }

    public void setSegundo(int newValue) {
        calendario.set(Calendar.SECOND,newValue);
    }

    public void setSeparador(String newValue) {
        separador = newValue;
    }

    /**
     * Prints with the stored formato and separador, padding day and month to two digits and
     * printing the year as is. By default 5 March 2024 gives "05/03/2024". Only the three date
     * codes produce text, and any other stored code gives an empty string.
     */
    public String toString() {
        String resp = "";
        String dia=String.valueOf(this.getDia());
        if (dia.length()==1) dia="0" + dia;
        String mes=String.valueOf(this.getMes());
        if (mes.length()==1) mes="0" + mes;

        switch(getFormato()) {
            case FORMATO_DDMMYYYY:
                resp = dia + this.getSeparador() + mes + this.getSeparador() + this.getAno();
                break;
            case FORMATO_YYYYMMDD:
                resp = this.getAno() + this.getSeparador() + mes + this.getSeparador() + dia;
                break;
            case FORMATO_MMDDYYYY:
                resp = mes + this.getSeparador() + dia + this.getSeparador() + this.getAno();
                break;
        }
        return resp;
    }

    /**
     * Stores formato and separador in the object before printing, so a later toString() uses them
     * too. Every time part is padded to two digits, so 9 minutes becomes "09".
     */
    public String toString(int formato, String separador) {
        this.setFormato(formato);
        this.setSeparador(separador);
        String resp = "";
        String dia=String.valueOf(this.getDia());
        if (dia.length()==1) dia="0" + dia;
        String mes=String.valueOf(this.getMes());
        if (mes.length()==1) mes="0" + mes;
        String hora=String.valueOf(this.getHora());
        if (hora.length()==1) hora="0" + hora;
        String minuto=String.valueOf(this.getMinuto());
        if (minuto.length()==1) minuto="0" + minuto;
        String segundo=String.valueOf(this.getSegundo());
        if (segundo.length()==1) segundo="0" + segundo;

        switch(getFormato()) {
            case FORMATO_DDMMYYYY:
                resp = dia + this.getSeparador() + mes + this.getSeparador() + this.getAno();
                break;
            case FORMATO_YYYYMMDD:
                resp = this.getAno() + this.getSeparador() + mes + this.getSeparador() + dia;
                break;
            case FORMATO_MMDDYYYY:
                resp = mes + this.getSeparador() + dia + this.getSeparador() + this.getAno();
                break;
            // 24-hour time after a space: 5 March 2024 at 15:07:09 with "/" gives "05/03/2024
            // 15:07:09".
            case FORMATO_DDMMYYYYHHMMSS:
                resp = dia + this.getSeparador() + mes + this.getSeparador() + this.getAno() + " " + hora + ":" + minuto + ":" + segundo;
                break;
            case FORMATO_MMDDYYYYHHMMSS:
                // Hours 12 to 23 are written with " PM", and 13 to 23 minus 12, so 15 becomes "03".
                // The date part is written as year, month, day.
                if (this.getHora() < 12) resp = this.getAno() + this.getSeparador() + mes + this.getSeparador() + dia + " " + hora + ":" + minuto + ":" + segundo + " AM";
                else {
                    hora=String.valueOf(this.getHora() > 12 ? this.getHora() - 12 : 12);
                    if (hora.length()==1) hora="0" + hora;
                    resp = this.getAno() + this.getSeparador() + mes + this.getSeparador() + dia + " " + hora + ":" + minuto + ":" + segundo + " PM";
                }
                break;
            // Midnight prints as "00:15:00 AM", which the FORMATO_TIMESTAMP constructor reads back
            // as hour 0 because no PM is present.
            case FORMATO_TIMESTAMP:
                if (this.getHora() < 12) resp = this.getAno() + this.getSeparador() + mes + this.getSeparador() + dia + " " + hora + ":" + minuto + ":" + segundo + " AM";
                else {
                    hora=String.valueOf(this.getHora() > 12 ? this.getHora() - 12 : 12);
                    if (hora.length()==1) hora="0" + hora;
                    resp = this.getAno() + this.getSeparador() + mes + this.getSeparador() + dia + " " + hora + ":" + minuto + ":" + segundo + " PM";
                }
                break;
            // The separator joins the time parts here, so 15:07:09 with ":" gives "03:07:09 PM".
            case FORMATO_HHMMSS:
                if (this.getHora() < 12) resp = hora + this.getSeparador() + minuto + this.getSeparador() + segundo + " AM";
                else {
                    hora=String.valueOf(this.getHora() > 12 ? this.getHora() - 12 : 12);
                    if (hora.length()==1) hora="0" + hora;
                    resp = hora + this.getSeparador() + minuto + this.getSeparador() + segundo + " PM";
                }
                break;
            case FORMATO_DDMM:
                resp = dia + this.getSeparador() + mes;
                break;
            case FORMATO_YYYYMM:
                resp = this.getAno() + this.getSeparador() + mes;
                break;
            // Spanish short month name: 5 March with "-" gives "05-Mar".
            case FORMATO_DDMMM:
                resp = dia + this.getSeparador() + mesesCortos[this.getMes()];
                break;
            case FORMATO_DDMMMYYYY:
                resp = dia + this.getSeparador() + mesesCortos[this.getMes()] + this.getSeparador() + this.getAno();
                break;
            case FORMATO_DDMMYYYYHHMMSSMMM:
                // Day, month, year and a 24-hour time; milliseconds take three digits: 7 ms prints
                // as ".007".
                String milisegundo="00" + calendario.get(Calendar.MILLISECOND);
                resp = dia + this.getSeparador() + mes + this.getSeparador() + this.getAno() + " " + hora + ":" + minuto + ":" + segundo + "." + milisegundo.substring(milisegundo.length()-3);
                break;
        }
        return resp;
    }

    /**
     * Works like toString(int, String) but joins the time parts with separadorHora, and it also
     * stores formato and separador. The date-and-time code joins date and time with "_", so
     * separators "-" and "." give "05-03-2024_15.07.09".
     */
    public String toString(int formato, String separador, String separadorHora) {
        this.setFormato(formato);
        this.setSeparador(separador);
        String resp = "";
        String dia=String.valueOf(this.getDia());
        if (dia.length()==1) dia="0" + dia;
        String mes=String.valueOf(this.getMes());
        if (mes.length()==1) mes="0" + mes;
        String hora=String.valueOf(this.getHora());
        if (hora.length()==1) hora="0" + hora;
        String minuto=String.valueOf(this.getMinuto());
        if (minuto.length()==1) minuto="0" + minuto;
        String segundo=String.valueOf(this.getSegundo());
        if (segundo.length()==1) segundo="0" + segundo;

        switch(getFormato()) {
            case FORMATO_DDMMYYYY:
                resp = dia + this.getSeparador() + mes + this.getSeparador() + this.getAno();
                break;
            case FORMATO_YYYYMMDD:
                resp = this.getAno() + this.getSeparador() + mes + this.getSeparador() + dia;
                break;
            case FORMATO_MMDDYYYY:
                resp = mes + this.getSeparador() + dia + this.getSeparador() + this.getAno();
                break;
            case FORMATO_DDMM:
                resp = dia + this.getSeparador() + mes;
                break;
            case FORMATO_YYYYMM:
                resp = this.getAno() + this.getSeparador() + mes;
                break;
            case FORMATO_DDMMYYYYHHMMSS:
                resp = dia + this.getSeparador() + mes + this.getSeparador() + this.getAno() + "_" + hora + separadorHora + minuto + separadorHora + segundo;
                break;
            case FORMATO_MMDDYYYYHHMMSS:
                if (this.getHora() < 12) resp = this.getAno() + this.getSeparador() + mes + this.getSeparador() + dia + " " + hora + separadorHora + minuto + separadorHora + segundo + " AM";
                else {
                    hora=String.valueOf(this.getHora() > 12 ? this.getHora() - 12 : 12);
                    if (hora.length()==1) hora="0" + hora;
                    resp = this.getAno() + this.getSeparador() + mes + this.getSeparador() + dia + " " + hora + separadorHora + minuto + separadorHora + segundo + " PM";
                }
                break;
            case FORMATO_TIMESTAMP:
                if (this.getHora() < 12) resp = this.getAno() + this.getSeparador() + mes + this.getSeparador() + dia + " " + hora + separadorHora + minuto + separadorHora + segundo + " AM";
                else {
                    hora=String.valueOf(this.getHora() > 12 ? this.getHora() - 12 : 12);
                    if (hora.length()==1) hora="0" + hora;
                    resp = this.getAno() + this.getSeparador() + mes + this.getSeparador() + dia + " " + hora + separadorHora + minuto + separadorHora + segundo + " PM";
                }
                break;
            // The hour is padded, but minute and second come straight from the getters without
            // padding and are joined by separador rather than separadorHora: 09:05:07 with ":"
            // gives "09:5:7".
            case FORMATO_HHMMSS:
                resp = hora + this.getSeparador() + this.getMinuto() + this.getSeparador() + this.getSegundo();
                break;
            case FORMATO_DDMMM:
                resp = dia + this.getSeparador() + mesesCortos[this.getMes()];
                break;
            case FORMATO_DDMMMYYYY:
                resp = dia + this.getSeparador() + mesesCortos[this.getMes()] + this.getSeparador() + this.getAno();
                break;
        }
        return resp;
    }
    /**
     * Maps the text code through setFormato(String), where any unrecognised text becomes
     * FORMATO_DDMMYYYY, then stores the separator. Only day and month are padded.
     */
    public String toString(String formato, String separador) {
        this.setFormato(formato);
        this.setSeparador(separador);
        String resp = "";
        String dia=String.valueOf(this.getDia());
        if (dia.length()==1) dia="0" + dia;
        String mes=String.valueOf(this.getMes());
        if (mes.length()==1) mes="0" + mes;

        switch(getFormato()) {
            case FORMATO_DDMMYYYY:
                resp = dia + this.getSeparador() + mes + this.getSeparador() + this.getAno();
                break;
            case FORMATO_YYYYMMDD:
                resp = this.getAno() + this.getSeparador() + mes + this.getSeparador() + dia;
                break;
            case FORMATO_MMDDYYYY:
                resp = mes + this.getSeparador() + dia + this.getSeparador() + this.getAno();
                break;
            case FORMATO_DDMMYYYYHHMMSS:
                resp = dia + this.getSeparador() + mes + this.getSeparador() + this.getAno() + " " + this.getHora() + ":" + this.getMinuto() + ":" + this.getSegundo();
                break;
            case FORMATO_MMDDYYYYHHMMSS:
                resp = mes + this.getSeparador() + dia + this.getSeparador() + this.getAno() + " " + this.getHora() + ":" + this.getMinuto() + ":" + this.getSegundo();
                break;
            case FORMATO_HHMMSS:
                resp = this.getHora() + this.getSeparador() + this.getMinuto() + this.getSeparador() + this.getSegundo();
                break;
            case FORMATO_DDMM:
                resp = dia + this.getSeparador() + mes;
                break;
            // Month then year: March 2024 with "/" gives "03/2024".
            case FORMATO_MMYYYY:
                resp = mes + this.getSeparador() + this.getAno();
                break;
            case FORMATO_YYYYMM:
                resp = this.getAno() + this.getSeparador() + mes;
                break;
        }
        return resp;
    }
    /**
     * Uses the same text-code mapping and padding as toString(String, String), and it also stores
     * the format and separator in the object.
     */
    public String toString(String formato, String separador, String separadorHora) {
        this.setFormato(formato);
        this.setSeparador(separador);
        String resp = "";
        String dia=String.valueOf(this.getDia());
        if (dia.length()==1) dia="0" + dia;
        String mes=String.valueOf(this.getMes());
        if (mes.length()==1) mes="0" + mes;

        switch(getFormato()) {
            case FORMATO_DDMMYYYY:
                resp = dia + this.getSeparador() + mes + this.getSeparador() + this.getAno();
                break;
            case FORMATO_YYYYMMDD:
                resp = this.getAno() + this.getSeparador() + mes + this.getSeparador() + dia;
                break;
            case FORMATO_MMDDYYYY:
                resp = mes + this.getSeparador() + dia + this.getSeparador() + this.getAno();
                break;
            case FORMATO_DDMMYYYYHHMMSS:
                resp = dia + this.getSeparador() + mes + this.getSeparador() + this.getAno() + "_" + this.getHora() + separadorHora + this.getMinuto() + separadorHora + this.getSegundo();
                break;
            case FORMATO_MMDDYYYYHHMMSS:
                resp = mes + this.getSeparador() + dia + this.getSeparador() + this.getAno() + "_" + this.getHora() + separadorHora + this.getMinuto() + separadorHora + this.getSegundo();
                break;
            case FORMATO_HHMMSS:
                resp = this.getHora() + this.getSeparador() + this.getMinuto() + this.getSeparador() + this.getSegundo();
                break;
            case FORMATO_DDMM:
                resp = dia + this.getSeparador() + mes;
                break;
            case FORMATO_MMYYYY:
                resp = mes + this.getSeparador() + this.getAno();
                break;
            case FORMATO_YYYYMM:
                resp = this.getAno() + this.getSeparador() + mes;
                break;
        }
        return resp;
    }
    /**
     * Writes the full Spanish month name in place of the number, so 5 March 2024 in
     * FORMATO_DDMMYYYY with " de " gives "05 de Marzo de 2024". It stores formato and separador
     * like the other overloads, and codes not listed give an empty string.
     */
    public String toStringLarge(int formato, String separador) {
        this.setFormato(formato);
        this.setSeparador(separador);
        String resp = "";
        String dia=String.valueOf(this.getDia());
        if (dia.length()==1) dia="0" + dia;
        String mes=meses[this.getMes()];

        switch(getFormato()) {
            case FORMATO_DDMMYYYY:
                resp = dia + this.getSeparador() + mes + this.getSeparador() + this.getAno();
                break;
            case FORMATO_YYYYMMDD:
                resp = this.getAno() + this.getSeparador() + mes + this.getSeparador() + dia;
                break;
            case FORMATO_MMDDYYYY:
                resp = mes + this.getSeparador() + dia + this.getSeparador() + this.getAno();
                break;
            case FORMATO_DDMM:
                resp = dia + this.getSeparador() + mes;
                break;
            case FORMATO_MMYYYY:
                resp = mes + this.getSeparador() + this.getAno();
                break;
            case FORMATO_YYYYMM:
                resp = this.getAno() + this.getSeparador() + mes;
                break;
        }
        return resp;
    }
}
