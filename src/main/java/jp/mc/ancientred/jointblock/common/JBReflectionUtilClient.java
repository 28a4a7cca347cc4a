/*
 * Declares an empty class with no fields or methods.
 */
package jp.mc.ancientred.jointblock.common;

public class JBReflectionUtilClient
{
}
