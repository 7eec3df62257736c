/*
 * HashMap subclass that adds nothing; MethodRef fills it with primitive keyword to descriptor
 * pairs.
 */
package codegen.bytecode;

import java.util.HashMap;

public final class PrimitiveDescriptorMap extends HashMap {}
