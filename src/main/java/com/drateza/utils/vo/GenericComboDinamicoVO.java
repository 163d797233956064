package com.drateza.utils.vo;

/**
 * Datos de un combo dependiente para GenericComboDinamicoTag (atributo de request aDataGSC).
 */
public class GenericComboDinamicoVO {

	/** Coleccion de registros padre, cada uno con su coleccion de hijos */
	private Object data;
	/** Nombre de la funcion javascript generada */
	private String name;
	/** Metodo que obtiene la descripcion del hijo */
	private String nameMethod;
	/** Metodo que obtiene el id del hijo */
	private String idMethodChild;
	/** Metodo que obtiene el id del padre */
	private String idMethodFather;
	/** Metodo del padre que obtiene la coleccion de hijos */
	private String nameMethodCollectionChilds;
	/** Nombre del combo Hijo */
	private String nombreComboHijo_;
	/** Nombre del formulario del combo */
	private String nombreForm_;
	/** Tipo: Select, Opener u otro */
	private String typeName;
	/** Valor buscado en los modos Opener y otro */
	private String value;
	/** false si el formulario es de esta pagina */
	private String opener = "false";
	/** Id del hijo seleccionado */
	private String selectedHijo_;
	/** N agrega la opcion Seleccione */
	private String obligatorio_;

	public GenericComboDinamicoVO() {
	}

	public Object getData() {
		return data;
	}

	public void setData(Object pValue) {
		data = pValue;
	}

	public String getName() {
		return name;
	}

	public void setName(String pValue) {
		name = pValue;
	}

	public String getNameMethod() {
		return nameMethod;
	}

	public void setNameMethod(String pValue) {
		nameMethod = pValue;
	}

	public String getIdMethodChild() {
		return idMethodChild;
	}

	public void setIdMethodChild(String pValue) {
		idMethodChild = pValue;
	}

	public String getIdMethodFather() {
		return idMethodFather;
	}

	public void setIdMethodFather(String pValue) {
		idMethodFather = pValue;
	}

	public String getNameMethodCollectionChilds() {
		return nameMethodCollectionChilds;
	}

	public void setNameMethodCollectionChilds(String pValue) {
		nameMethodCollectionChilds = pValue;
	}

	public String getNombreComboHijo_() {
		return nombreComboHijo_;
	}

	public void setNombreComboHijo_(String pValue) {
		nombreComboHijo_ = pValue;
	}

	public String getNombreForm_() {
		return nombreForm_;
	}

	public void setNombreForm_(String pValue) {
		nombreForm_ = pValue;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String pValue) {
		typeName = pValue;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String pValue) {
		value = pValue;
	}

	public String getOpener() {
		return opener;
	}

	public void setOpener(String pValue) {
		opener = pValue;
	}

	public String getSelectedHijo_() {
		return selectedHijo_;
	}

	public void setSelectedHijo_(String pValue) {
		selectedHijo_ = pValue;
	}

	public String getObligatorio_() {
		return obligatorio_;
	}

	public void setObligatorio_(String pValue) {
		obligatorio_ = pValue;
	}

}
