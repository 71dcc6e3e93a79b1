/*
 * Base for the panel interpreters; each subclass shown marks items and adds diseases on the given
 * LabReport and returns that same object.
 */
package me.garsavio.knowledge.lab;

public abstract class LabInterpreter {
	public static final int LAB_TYPE_BLOOD_RT = 0;
	public static final int LAB_TYPE_URINE_RT = 1;
	public static final int LAB_TYPE_STOOL_RT = 2;
	public static final int LAB_TYPE_HEPATITIS = 3;
	public static final int LAB_TYPE_LIVER = 4;
	public static final int LAB_TYPE_KIDNEY = 5;

	public abstract LabReport interprete(final LabReport input);
}
