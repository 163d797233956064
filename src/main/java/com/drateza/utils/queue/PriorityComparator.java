package com.drateza.utils.queue;

import java.util.Comparator;

/**
 * Clase que maneja el comparador de prioridades para las operaciones
 */

public class PriorityComparator implements Comparator{

	
	/** Metodo crear para comparar */
	public int compare(Object o1, Object o2) {
		// Comparator callers reach this overload; it compares by priority through the typed one.
		return compare((Operation) o1, (Operation) o2);
	}
	
	/**
	 * Metodo para comparar operaciones
	 * @param pOp1
	 * @param pOp2
	 * @return int, Resultado del comparador
	 */
	public int compare(Operation pOp1, Operation pOp2) {
		return pOp1.getPriority() - pOp2.getPriority();
	}

}
