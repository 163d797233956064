package com.drateza.utils.queue;

/**
 * Se encarga de las operaciones de la cola  
 */
public interface Operation extends Comparable{
	
	/**
	 * These are the bounds setPriority clamps to. For example, setPriority(12) stores 10.
	 * prioritize() does not use them.
	 */
	public static final int MAX_PRIORITY = 10;
	public static final int MIN_PRIORITY = 0;
	
	/**
	 * Ejecuta operacion
	 * @return Object
	 * @throws Exception
	 */
	public Object execute() throws Exception;
	
	/**
	 * Setea prioridad
	 * @param pPriority,prioridad
	 */
	public void setPriority(int pPriority);
	
	/**
	 * Obtiene Prioridad
	 * @return priority, prioridad
	 */
	public int getPriority();
	
	/**
	 * Incrementa la prioridad 
	 */
	public void prioritize();
	
	/**
	 * Setea excepcion 
	 * @param pException 
	 */
	public void setException(Exception pException);
	
	/**
	 * Valida Excepcion 
	 * @throws Exception
	 */
	public void validate() throws Exception;
	
	/** 
	 * Obtiene resultado
	 * @return result, RESULTADO
	 * @throws Exception
	 */
	public Object getResult() throws Exception;
	
	/**
	 * Setea resultado 
	 * @param pResult
	 */
	public void setResult(Object pResult);
}
