package com.drateza.utils.queue;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Clase padre qe se encarga de mantener la prioridad, Resultado de una operacion 
 */
public abstract class AbstractOperation implements Operation{
	
	/** Variable para prioridad **/
	private int priority = 0;
	/** Variable para resultado Object **/
	private Object result = null;
	/** Variable para resultado Exception **/
	private Exception exception = null;
	/** Operaciones creadas, y el orden de creacion de esta **/
	private static final AtomicLong created = new AtomicLong();
	private final long sequence = created.incrementAndGet();
	
	
	/**
	 * Ejecuta operacion
	 * @return Object
	 * @throws Exception
	 */
	public abstract Object execute() throws Exception;
	
	/**
	 * Setea prioridad, acotada entre MIN_PRIORITY y MAX_PRIORITY
	 * @param pPriority
	 */
	public final void setPriority(int pPriority){
		// Out-of-range values are clamped, not rejected: 15 is stored as 10 and -3 as 0.
		if (pPriority > MAX_PRIORITY) {
			pPriority = MAX_PRIORITY;
		} else if (pPriority < MIN_PRIORITY) {
			 pPriority = MIN_PRIORITY;
		}
		priority = pPriority;
	}
	
	/**
	 * Obtiene Prioridad
	 * @return prioridad
	 */
	public final int getPriority(){
		return priority;
	}
	
	/**
	 * Incrementa la prioridad en uno
	 */
	public final void prioritize(){
		// This does not clamp, so repeated calls can raise priority above MAX_PRIORITY.
		priority++;
	}
	
	/**
	 * Obtiene resultado
	 * @return result, resultado
	 * @throws Exception
	 */
	public final Object getResult() throws Exception{
		// A stored exception is thrown before the result is returned, so a failed operation never
		// yields its result.
		validate();
		return result;
	}
	
	/** Setea excepcion **/
	public final void setException(Exception pException){
		exception = pException;
	}
	
	/** Valida Excepciones**/
	public final void validate() throws Exception{
		if (exception!=null) throw exception;
	}
	
	/** Setea resultado de la operacion **/
	public void setResult(Object pResult){
		result = pResult;
	}

	/**
	 * A lower priority sorts first. At equal priority the operation created later sorts first and
	 * only the same object compares as 0, so distinct operations are never merged by a sorted set.
	 */
	public final int compareTo(Object pObject) {
		if (pObject instanceof AbstractOperation) {
			int objetoPrioridad = ((AbstractOperation)pObject).priority;
			if (priority != objetoPrioridad) {
				return priority - ((AbstractOperation)pObject).priority;
			} else {
				if (this.equals(pObject)) {
					return 0;
				} else {
					return sequence > ((AbstractOperation)pObject).sequence ? -1 : 1;
				}
			}
		} else {
			return -1;
		}
	}
}
