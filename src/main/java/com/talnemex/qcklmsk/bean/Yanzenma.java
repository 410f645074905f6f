/*
 * Declares an empty type with no fields or methods.
 */
package com.talnemex.qcklmsk.bean;

public class Yanzenma {
}
