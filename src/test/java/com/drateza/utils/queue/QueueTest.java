/*
 * Checks the operation queue. QueueAdmin's daemon is started once for the class, put hands an
 * operation to it and returns the same object once processed, and getResult gives either the
 * computed value or the exception thrown by execute. It also pins how priorities are clamped and
 * compared. Suma adds two numbers and throws when the second is negative, which gives a failing
 * operation on demand.
 */
package com.drateza.utils.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

public class QueueTest {

  private static class Suma extends AbstractOperation {
    private int a;
    private int b;

    Suma(int pA, int pB, int pPriority) {
      a = pA;
      b = pB;
      setPriority(pPriority);
    }

    public Object execute() throws Exception {
      if (b < 0) {
        throw new IllegalArgumentException("negativo");
      }
      return new Integer(a + b);
    }
  }

  @BeforeClass
  public static void startDaemon() {
    // The daemon must run before any put, because the tests read results as soon as put returns.
    QueueAdmin.startDaemon();
  }

  @Test
  public void putReturnsTheProcessedOperation() throws Exception {
    Suma suma = new Suma(2, 3, 5);
    assertSame(suma, QueueAdmin.getInstance().put(suma));
    assertEquals(new Integer(5), suma.getResult());
  }

  @Test
  public void exceptionOfTheOperationComesBackFromGetResult() throws Exception {
    Suma fallida = new Suma(2, -1, 5);
    QueueAdmin.getInstance().put(fallida);
    try {
      // The exception thrown inside execute comes back from getResult with its type and message
      // kept.
      fallida.getResult();
      fail("the operation's exception comes back");
    } catch (IllegalArgumentException expected) {
      assertEquals("negativo", expected.getMessage());
    }
  }

  @Test
  public void priorityIsBoundedAndOrdersOperations() {
    // Priorities out of range are clamped, so 15 becomes MAX_PRIORITY and -3 becomes MIN_PRIORITY.
    assertEquals(Operation.MAX_PRIORITY, new Suma(0, 0, 15).getPriority());
    assertEquals(Operation.MIN_PRIORITY, new Suma(0, 0, -3).getPriority());
    Suma baja = new Suma(0, 0, 2);
    Suma alta = new Suma(0, 0, 7);
    assertTrue(baja.compareTo(alta) < 0);
    assertTrue(alta.compareTo(baja) > 0);
    assertEquals(0, baja.compareTo(baja));
    // Distinct operations of equal priority still compare unequal, with opposite signs each way,
    // so a sorted set keeps all three.
    assertTrue(baja.compareTo(new Suma(0, 0, 2)) != 0);
    Suma otraBaja = new Suma(0, 0, 2);
    assertEquals(-Integer.signum(baja.compareTo(otraBaja)), Integer.signum(otraBaja.compareTo(baja)));
    TreeSet iguales = new TreeSet(Arrays.asList(baja, otraBaja, new Suma(0, 0, 2)));
    // Removal finds that exact object and leaves the other two.
    assertTrue(iguales.remove(otraBaja));
    assertEquals(2, iguales.size());
    // prioritize raises the priority by one, so 7 becomes 8.
    alta.prioritize();
    assertEquals(8, alta.getPriority());
  }

  @Test
  public void priorityComparatorSorts() {
    Suma tres = new Suma(0, 0, 3);
    Suma uno = new Suma(0, 0, 1);
    Suma dos = new Suma(0, 0, 2);
    List operations = new ArrayList(Arrays.asList(tres, uno, dos));
    // The comparator sorts by ascending priority, giving 1, 2, 3.
    Collections.sort(operations, new PriorityComparator());
    assertEquals(Arrays.asList(uno, dos, tres), operations);
  }

}
