package com.drateza.utils.queue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Clase que maneja la implementación de operaciones
 */
public class QueueAdmin implements Runnable{
	/** Instacia Unica de QueueAdmin **/
	private static QueueAdmin queueAdmin = null;
	/** Cola ordenada de operaciones pendientes **/
	private SortedSet queue = null;
	/** Lista de operaciones procesadas **/
	private List processedOperations = null;
	/** Contador de Operaciones agregadas **/
	private volatile long addedOperationsCount = 0;
	/** Contador de Operaciones procesadas **/
	private volatile long processedOperationsCount = 0;
	

	
	/**
	 * Obtiene la instacia unica de QueueAdmin
	 * @return QueueAdmin
	 */
	public synchronized static QueueAdmin getInstance(){
		// The lazy singleton relies on the synchronized static method so that only one instance is
		// ever created.
		if (queueAdmin == null) {
			queueAdmin = new QueueAdmin();
		} 
		return queueAdmin;	
	}

	/**
	 * Constructor de QueueAdmin
	 */
	private QueueAdmin(){
		queue = new TreeSet();
		processedOperations = new ArrayList();
		System.out.println("QueueAdmin instance created...");
	}
	
	/**
	 * Startea con estado ejecucion el estado de opracion admin
	 */
	public synchronized static void startDaemon(){
		QueueAdmin queue_ = getInstance();
		// Each call starts another thread running this same instance.
		Thread thread_ = new Thread(queue_);
		thread_.start();
	}


	/**
	 * Inicializa el estado del proceso y se ejecuta 
	 */
	public synchronized void run() {
		System.out.println("QueueAdmin listenning...");
		// This never returns. The monitor is released only inside wait() in process, so put
		// callers enter or wake only while the queue is empty.
		while(true){
			process();
		}
	}
	
	/**
	 * Procesa cada estado del proceso
	 */
	private synchronized void process() {
		// The size is re-checked after each wake because notifyAll also wakes this thread for
		// other reasons. An interruption is only logged.
		while(queue.size() <= 0){
			System.out.println("Waiting for operations...");
			try {
				wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		System.out.println("Processing operation...");
		// The first element has the lowest priority value under compareTo.
		Operation operation_ = (Operation)queue.first();
		queue.remove(operation_);
		/*Incrementa la prioridad de las operaciones*/
		Iterator operaciones_ = queue.iterator();
		while(operaciones_.hasNext())
		{
			Operation oper_ = (Operation)operaciones_.next();
			// Every remaining operation is raised by one, so their relative order inside the
			// TreeSet stays consistent without re-sorting.
			oper_.prioritize();
		}
		
		/*Ejecuta la operacion y obtiene el resultado*/
		try {
			// A failure is stored instead of propagated, so the loop keeps running and getResult
			// rethrows it to the caller.
			operation_.setResult(operation_.execute());
			System.out.println("Operation successfully executed. ");
		}catch(Exception e){
			System.out.println("WARNING! Exception "+e+" throwed by operation.");
			operation_.setException(e);
		}
		
		processedOperations.add(operation_);
		processedOperationsCount ++;
		// This wakes the put callers that are waiting for their operation to appear in
		// processedOperations.
		notifyAll();
	}
	
	/**
	 * Ingresar operaciones a la cola para ser procesadas
	 * @param pOperacion
	 * @return Object
	 * @throws Exception
	 */
	public synchronized Object put(Operation pOperacion) throws Exception{
	// The TreeSet uses compareTo, so adding the same instance twice is ignored.
	queue.add(pOperacion);
		addedOperationsCount ++;
		System.out.println("Operation added to queue...");
		notifyAll();
		// The caller blocks until its own operation has been processed, or until interrupted.
		while(!processedOperations.contains(pOperacion)){
			try {
				wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
				throw e;
			}
		}
		// Removing it keeps processedOperations limited to operations not yet collected.
		processedOperations.remove(pOperacion);
		return pOperacion;
	}
	
	/**
	 * Obtiene la cantidad de operaciones agregadas a la cola
	 * @return long
	 */
	public long getAddedOperationsCount(){
		return addedOperationsCount;
	}
	
	/**
	 * Obtiene la cantidad de operaciones que han sido procesadas
	 * @return long
	 */
	public long getProcessedOperationsCount(){
		return processedOperationsCount;
	}
}
