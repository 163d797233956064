package com.drateza.utils.vo;

import java.util.Collection;

/**
 * Datos de un combo para GenericComboTag (atributo de request aDataGL).
 */
public class GenericComboVO {

	/** Lista de opciones a mostrar en el Combo */
	private Collection data;
	/** Metodo que obtiene el texto de cada opcion */
	private String fieldToShow;
	/** Metodo que obtiene el valor de cada opcion */
	private String fieldPrimaryKey;
	/** Valor de la opcion seleccionada */
	private Object selected;
	/** Nombre del Select */
	private String name;
	/** Atributo onchange completo del Select */
	private String manegeOnchange = "";
	/** Metodos cuyos valores se agregan como atributos atribN */
	private String[] otrosAtrib;

	public GenericComboVO() {
	}

	public Collection getData() {
		return data;
	}

	public void setData(Collection pValue) {
		data = pValue;
	}

	public String getFieldToShow() {
		return fieldToShow;
	}

	public void setFieldToShow(String pValue) {
		fieldToShow = pValue;
	}

	public String getFieldPrimaryKey() {
		return fieldPrimaryKey;
	}

	public void setFieldPrimaryKey(String pValue) {
		fieldPrimaryKey = pValue;
	}

	public Object getSelected() {
		return selected;
	}

	public void setSelected(Object pValue) {
		selected = pValue;
	}

	public String getName() {
		return name;
	}

	public void setName(String pValue) {
		name = pValue;
	}

	public String getManegeOnchange() {
		return manegeOnchange;
	}

	public void setManegeOnchange(String pValue) {
		manegeOnchange = pValue;
	}

	public String[] getOtrosAtrib() {
		return otrosAtrib;
	}

	public void setOtrosAtrib(String[] pValue) {
		otrosAtrib = pValue;
	}

}
