package com.drateza.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

/***************************************************************
 *    Nombre de la Clase: MethodUtilities.java
 *    Descripcion: Clase de soporte para la creacion de
 *                 Metodos comunmente usados en las aplicaciones
 *    Ejemplo de llamado:
 *      llamado sin uso de la clase
 ***************************************************************/
public class MethodUtilities {

  /***************************************************************
   *    Nombre: findMethod
   *    Descripcion: Busca el objeto metodo bajo el nombre que se
   *                 le pase como parametro.
   *    Parametros: pMethods
   *                pMethodToFind
   *    Valores Retorno: find_ - Objeto que contiene al metodo a buscar.
   ***************************************************************/
  public static Method findMethod(Method[] pMethods, String pMethodToFind) {

    Method find_ = null;
    Method method_ = null;

    // Matches on the name alone, so among overloads the first in array order wins. Returns null
    // when no name matches.
    for (int i = 0; i < pMethods.length; i++) {
      method_ = pMethods[i];
      if (method_.getName().equals(pMethodToFind)) {
        find_ = method_;
        break;
      }
    }

    return find_;

  } //findMethod()

 /***************************************************************
   *    Nombre: createNewInstance
   *    Descripcion: Crea una nueva instancia del objeto con el
   *                 nombre que le pasen por pNameClass, usando
   *                 su constructor que recibe un Long
   *    Parametros: pNameClass
   *                pArgument
   *    Valores Retorno: Object - nuevo objeto creado bajo el
   *                              nombre que se le pasó
   ***************************************************************/
  public static Object createNewInstance(String pNameClass, Object pArgument) throws Exception{

    // Only a public constructor taking exactly one java.lang.Long is found. pArgument must be a
    // Long or null, or newInstance throws.
    Class[] classParm_ = new Class[1];
    classParm_[0] = Long.class;
    Object[] objectParm_ = new Object[1];
    objectParm_[0] = pArgument;
    
    Class cl_ = Class.forName(pNameClass);
    Constructor co = cl_.getConstructor(classParm_);
    return co.newInstance(objectParm_);
  }

/***************************************************************
   *    Nombre: sortCollectionByCriterium
   *    Descripcion: Este metodo ejecuta el orden de la coleccion
   *                 segun el criterio que se le del tipo de dato
   *                 usado en los objetos que esta ordena.
   *    Parametros: pCollect
   *                pMethod
   *    Valores Retorno: collectReturn_
   ***************************************************************/
  public static Collection sortCollectionByCriterium(Collection pCollect, String pMethod) {

    Collection collectReturn_ = new ArrayList();

    try{
      Vector vect_ = new Vector();
      Iterator iterate_ = pCollect.iterator();
      while(iterate_.hasNext()){
        Object obj_ = iterate_.next();
        Method method_ = findMethod(obj_.getClass().getMethods(),pMethod);
        // Keys are the toString of the no-argument method's result, so sorting is by text: "10"
        // comes before "9". A missing method or a null result throws, and the catch below
        // rethrows it.
        vect_.addElement(method_.invoke(obj_,null).toString());
      }
      Collections.sort(vect_);
      iterate_ = vect_.iterator();
      Object lastValue_ = null;
      while(iterate_.hasNext()){
        Object vectObj_ = iterate_.next();
        // Los valores repetidos ya agregaron todos sus objetos
        if(vectObj_.equals(lastValue_)){
          continue;
        }
        lastValue_ = vectObj_;
        // Scanning the input once per distinct key keeps tied objects in input order, at the cost
        // of one reflective call per object per key.
        Iterator iterateParameter_ = pCollect.iterator();
        while(iterateParameter_.hasNext()){
          Object objParam_ = iterateParameter_.next();
          Method method_ = findMethod(objParam_.getClass().getMethods(),pMethod);
          String value_ = method_.invoke(objParam_,null).toString();
          if(vectObj_.toString().equals(value_)){
            collectReturn_.add(objParam_);
          }
        }
      }
      return collectReturn_;
    }catch(Exception e){
      // Any failure is printed and thrown, so no partial collection is returned as sorted.
      System.out.println("MethodsUtilities.sortCollectionByCriterium:"+e.toString());
      throw new IllegalArgumentException("MethodsUtilities.sortCollectionByCriterium:"+e.toString(), e);
    }
  }

} //MethodUtilities()
