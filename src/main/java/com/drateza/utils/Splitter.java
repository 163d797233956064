package com.drateza.utils;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**********************************************************************************
 *
 *   Tipo de Objeto:		 	Clase
 *   Nombre:			       	Splitter.java
 *   Funcion:			      	Se trata de una clase encargada de dividir cadenas
 *                          de texto que se le pasen para que sea formado un
 *                          arreglo de substring, segun el separador especificado
 *                          por el usuario.
 *
 *********************************************************************************/

public class Splitter {
    
    public Splitter() {
    }
    /*****************************************************************************
     *        Nombre: split
     *        Funcion: funcion que reparte la cadena de caracteres que recibe y
     *                 la separa segun el separador especificado.
     *****************************************************************************/
    public String[] split(String pCadena, String pSeparador){
      // Each character of pSeparador is a delimiter on its own, and empty tokens are dropped:
      // "a,,b;c" with ",;" gives a, b, c.
      StringTokenizer st_ = new StringTokenizer(pCadena,pSeparador,false);
      String[] arreglo_ = new String[st_.countTokens()];
      int cont_ = 0;
      while (st_.hasMoreTokens()){
            arreglo_[cont_] = st_.nextToken();
            cont_++;
      }
      return arreglo_;
    }
    // Divide usando la cadena completa como separador; devuelve null si no queda ninguna parte
    public String[] splitSeparatorString(String pCadena, String pSeparador){
      ArrayList lista_ = new ArrayList();
      String[] res_ = null;
      String cadena_ = pCadena;
      String subcadena_ = "";
      // With no match, the whole input is the only element, even when it is empty.
      int posic_ = pCadena.indexOf(pSeparador);
      if (posic_== -1){
        res_ = new String[1];
        res_[0] = pCadena;
      }
      while(posic_!=-1){
        while(posic_ == 0){
          // A separator at the start, or right after another one, is skipped, so empty parts never
          // appear: "--a----b--" with "--" gives a, b.
          cadena_ = cadena_.substring (posic_+pSeparador.length());
          posic_ = cadena_.indexOf(pSeparador);
        }
        if(posic_!=-1){
            subcadena_ = cadena_.substring(0,posic_);
            cadena_ = cadena_.substring(posic_+pSeparador.length());
            lista_.add(subcadena_);
            posic_ = cadena_.indexOf(pSeparador);
        }
        if(posic_ ==-1 && cadena_.length()>0)
          lista_.add(cadena_);
      }
      if (lista_.size()>0){
        res_ = new String[lista_.size()];
        for (int i_=0;i_<lista_.size();i_++)
          res_[i_] = (String)lista_.get(i_);
      }
    return res_;
    }
    
    
}
