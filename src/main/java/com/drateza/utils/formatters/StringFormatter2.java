/*
 * Static helpers that turn objects into display strings, convert dates to and from month/day/year
 * text, pad or cut strings to a fixed width, group the digits of money amounts, and replace
 * substrings. Each method stands alone, with no shared state and no needed call order.
 */
package com.drateza.utils.formatters;

import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

 public class StringFormatter2 {

     /**
      * Returns "" for null or for a value whose trimmed text is exactly "%"; any other value comes
      * back untrimmed, unlike valideNull.
      */
     public static String toString(Object pObj){
         String out_ = "";
         if(pObj != null && !pObj.toString().trim().equals("%")) {
              out_ = pObj.toString();
         }
         return out_;
     }
     
    public static String valideNull(Object pObj) {
        String out_ = "";
        if(pObj != null) {
            out_ = pObj.toString().trim();
        }
        return out_;
    }
    public static String dateToString(Date pDate) {
        Calendar cal_ = Calendar.getInstance();
        cal_.setTime(pDate);
        // month/day/year, the month counted from 1, as stringToDate reads it
        return (cal_.get(Calendar.MONTH) + 1) + "/" + cal_.get(Calendar.DATE) + "/" + cal_.get(Calendar.YEAR);
    }
    
    /**
     * Expects at least three '/'-separated numbers in month/day/year order, so "3/7/2021" gives 7
     * March 2021. Time of day stays that of the current moment. Non-numeric parts throw
     * NumberFormatException, and too few parts throw NoSuchElementException.
     */
    public static Date stringToDate(String pCad){
        Calendar cal_ = Calendar.getInstance();                               
        StringTokenizer tokens_ = new StringTokenizer(pCad,"/");        
        int month_ = Integer.parseInt(tokens_.nextToken()) - 1;
        int day_ = Integer.parseInt(tokens_.nextToken());
        int year_ = Integer.parseInt(tokens_.nextToken());
        // A lenient Calendar rolls out-of-range values over, so "2/30/2021" becomes 2 March 2021.
        cal_.set(year_,month_,day_);    
        return cal_.getTime();
    }
     
     public static Object checkNull( Object obj)throws Exception {
             if( obj == null ) {
                 throw new NullPointerException();
             }
             return obj;
     }
     
    /**
     * A null value, or one whose trimmed text equals pFiltro, is swapped for pVal. Any other value
     * is returned trimmed.
     */
    public static String verifyValue(String pDato,String pFiltro,String pVal) {
        if(pDato == null) {
            return pVal;
        }
        pDato = pDato.trim();
        if(pDato.trim().equals(pFiltro)) {
            return pVal;
        }
        return pDato;
    }
    
    /**
     * Pads or truncates to exactly pNumber characters: ("ab",'*',4) gives "ab**" and
     * ("abcdef",'*',4) gives "abcd".
     */
    public static String padRight(String pStr,char pChar,int pNumber) {
             if(pStr.length() < pNumber) {
                     StringBuffer result_ = new StringBuffer(pStr);
                     for(int i = 0;i < pNumber - pStr.length();i++) {
                             result_.append(pChar);
                     }
                     return result_.toString();
             }else {
                     return pStr.substring(0,pNumber);
             }
     }
     
    // Drops the decimal part and groups the integer digits in threes with '.'
    public static String toMoneyFormat(String cadena) {
        if(cadena.indexOf(".") != -1) {
            cadena =  cadena.substring(0,cadena.indexOf("."));
        }
        int contador = 0;
        cadena = cadena.trim();
        if(cadena.length() > 3){
            if(cadena.indexOf(" ") != -1) {
                cadena =  cadena.substring(0,cadena.indexOf(" "));
            }
            // Scans from the end and inserts a dot every fourth step. After an insert, i is bumped
            // so the next pass sees the same digit again. "1234567" gets a dot at index 4, then at
            // index 1, giving "1.234.567".
            for(int i = cadena.length();i >= 0;i--) {
                contador ++;
                if(contador % 4 == 0){
                    cadena =  cadena.substring(0,i) + "." + cadena.substring(i,cadena.length());
                    i +=1 ;
                }
            }
        }
        String mensaje = cadena;
        if(mensaje.length() > 0) {
            // When the digit count is a multiple of three, a dot lands at index 0, as in
            // ".123.456", and is stripped here.
            if(mensaje.charAt(0) == '.') {
                mensaje = mensaje.substring(1,mensaje.length());
            }
        }
        return mensaje;
    }
     
     public static String replace(String source,String oldValue,String newValue) {
             String ret_ = "";
             int pos_;
             int oldLength_ = oldValue.length();
             // Replaces non-overlapping matches from left to right, so replace("a-b-c","-","+")
             // gives "a+b+c".
             while(source.indexOf(oldValue) != -1) {                 
                 pos_ = source.indexOf(oldValue);
                 ret_ = ret_ + source.substring(0,pos_) + newValue;
                 source = source.substring(pos_+oldLength_,source.length());                 
             }
             ret_ = ret_ + source;
             return ret_;
     }
     
 }
