package com.drateza.utils;

import java.util.Calendar;

/***************************************************************
 *    Nombre de la Clase: ActualDateToArray.java
 *    Descripcion: Clase que devuelve la fecha y hora actual
 *                 del sistema. Para eso retorna un array de strings
 *                 todos los valores de la fecha y hora serán como
 *                 enteros.
 *    Ejemplo de llamado:
 *      ActualDateToArray getActualDate = new ActualDateToArray();
 *      String[] fechaHoraActual_ = getActualDate.getFechaActualToArray();
 ***************************************************************/
public class ActualDateToArray {
  
  private Calendar cal_;

  public ActualDateToArray() {
    // The instant is read once here. All getters agree with each other, but they keep returning
    // this moment for the life of the object, so a fresh time needs a new instance.
    cal_ = Calendar.getInstance();
  }

  // Orden: anno, mes, dia, hora, minuto, segundo
  public String[] getFechaActualToArray(){
    String[] arreglo_ = new String[6];
    arreglo_[0] = getAnnoActual();
    arreglo_[1] = getMesActual();
    arreglo_[2] = getDiaActual();
    arreglo_[3] = getHoraActual();
    arreglo_[4] = getMinutoActual();
    arreglo_[5] = getSegundoActual();
    return arreglo_;
  }

  public String getAnnoActual(){
    // The year is the only field returned without padding.
    return String.valueOf(cal_.get(Calendar.YEAR));
  }

  // Mes de 1 a 12, con cero a la izquierda
  public String getMesActual(){
    String mesActual_ = "0";
    // Calendar.MONTH is zero-based, so 0 comes out as "01" and 11 as "12". Values of 12 or more
    // are folded to January.
    int mesActualInt_ = cal_.get(Calendar.MONTH);
    if(mesActualInt_ >= 12)
      mesActualInt_ = 0;
    mesActualInt_ += 1;
    if(String.valueOf(mesActualInt_).length() == 1)
      mesActual_ += String.valueOf(mesActualInt_);
    else
      mesActual_ = String.valueOf(mesActualInt_);
    return mesActual_;
  }

  public String getDiaActual(){
    String diaActual_ = "0";
    // Single digits get a leading zero: day 7 gives "07" and day 15 gives "15".
    if(String.valueOf(cal_.get(Calendar.DAY_OF_MONTH)).length() == 1)
      diaActual_ += String.valueOf(cal_.get(Calendar.DAY_OF_MONTH));
    else
      diaActual_ = String.valueOf(cal_.get(Calendar.DAY_OF_MONTH));
    return diaActual_;
  }

  public String getHoraActual(){
    String horaActual_ = "0";
    // HOUR_OF_DAY runs from 0 to 23, so midnight gives "00".
    if(String.valueOf(cal_.get(Calendar.HOUR_OF_DAY)).length() == 1)
      horaActual_ += String.valueOf(cal_.get(Calendar.HOUR_OF_DAY));
    else
      horaActual_ = String.valueOf(cal_.get(Calendar.HOUR_OF_DAY));
    return horaActual_;
  }

  public String getMinutoActual(){
    String minActual_ = "0";
    if(String.valueOf(cal_.get(Calendar.MINUTE)).length() == 1)
      minActual_ += String.valueOf(cal_.get(Calendar.MINUTE));
    else
      minActual_ = String.valueOf(cal_.get(Calendar.MINUTE));
    return minActual_;
  }

  public String getSegundoActual(){
    String segActual_ = "0";
    if(String.valueOf(cal_.get(Calendar.SECOND)).length() == 1)
      segActual_ += String.valueOf(cal_.get(Calendar.SECOND));
    else
      segActual_ = String.valueOf(cal_.get(Calendar.SECOND));
    return segActual_;
  }
  }
