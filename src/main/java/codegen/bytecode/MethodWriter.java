/*
 * Accumulates one method's bytecode and the constant-pool entries it needs inside a ClassWriter.
 * The constructor appends the writer to the class writer's method list and looks up indexes for
 * the name, descriptor and exceptions. Each visit method then appends one instruction to code.
 * Pool entries are deduplicated: a reusable scratch Symbol is filled and looked up, and only on a
 * miss are the entry bytes written to the pool and a new Symbol registered with the next
 * symbolCount. Jumps to labels not yet placed write placeholders that resolve patches, so resolve
 * must be called when code reaches the label's target.
 */
package codegen.bytecode;

import app.ui.ViewHelper;
import app.util.Utils;

public final class MethodWriter {
    public final ClassWriter classWriter;
    public final int nameIndex;
    public final int descriptorIndex;

    public int maxStack;

    public int maxLocals;

    public int exceptionCount;

    public int[] exceptionIndexes;

    public final ViewHelper code = new ViewHelper(2);

    /**
     * Next writer in the ClassWriter's list; it is set when a later MethodWriter is built on the
     * same ClassWriter.
     */
    public MethodWriter next;

    public MethodWriter(ClassWriter cw, String name, String descriptor, String[] exceptions) {
        // Creates the method info and appends it to the class's list of methods
        if (cw.firstMethod == null) {
            cw.firstMethod = this;
        } else {
            cw.lastMethod.next = this;
        }
        cw.lastMethod = this;
        this.classWriter = cw;
        this.nameIndex = cw.utf8Index(name);
        this.descriptorIndex = cw.utf8Index(descriptor);
        // Null or empty exceptions leave exceptionCount 0 and exceptionIndexes null.
        if (exceptions != null && exceptions.length > 0) {
            this.exceptionCount = exceptions.length;
            this.exceptionIndexes = new int[this.exceptionCount];
            for (int i = 0; i < this.exceptionCount; ++i) {
                this.exceptionIndexes[i] = cw.classSymbol(exceptions[i]).index;
            }
        }
    }

    public void visitFieldInsn(int opcode, String owner, String name, String descriptor) {
        Symbol symbol;
        ClassWriter cw = this.classWriter;
        // Tag 9 is a field reference; the scratch memberSymbol serves only as the lookup key.
        symbol = cw.memberSymbol;
        symbol.set(9, owner, name, descriptor);
        Symbol member = cw.findSymbol(symbol);
        if (member == null) {
            Symbol ownerSym = cw.classSymbol(owner);
            Symbol nameTypeSym = cw.nameTypeSymbol(name, descriptor);
            int ownerIdx = ownerSym.index;
            ViewHelper pool = cw.pool;
            // Entry layout: the tag, the owner class index, then the name-and-type index.
            pool.writeThreeBytes(9, ownerIdx);
            pool.writeShort(nameTypeSym.index);
            member = new Symbol(cw.symbolCount++, symbol);
            cw.addSymbol(member);
        }
        // The instruction is the opcode followed by the member's pool index.
        this.code.writeThreeBytes(opcode, member.index);
    }

    public void visitInsn(int opcode) {
        this.code.writeByte(opcode);
    }

    public void visitIntInsn(int opcode, int operand) {
        this.code.writeTwoBytes(opcode, operand);
    }

    public void visitJumpInsn(int opcode, Label2 label) {
        int offset;
        byte isWide = 0;
        // Flag 2 means the label is already placed, so this is a backward jump with a known
        // distance. A distance below -32768 does not fit the signed 16-bit offset, so it is
        // rejected unless the opcode is goto_w (200), which takes 4 bytes.
        if((label.flags & 2) != 0) {
            int distance = label.position - this.code.offset;
            if(distance < -32768 && opcode != 200) {
                throw new UnsupportedOperationException();
            }
        }

        this.code.writeByte(opcode);

        if(opcode == 200) {
            isWide = 1;
        }

        // offset now points at the operand, so offset - 1 is the opcode, which is the base that
        // JVM branch offsets are measured from.
        offset = this.code.offset;
        // Unresolved labels get a placeholder that is patched in resolve()
        if((label.flags & 2) == 0) {
            if(isWide != 0) {
                // The reference pairs the opcode position with the operand position, tagged
                // 0x20000000 for a 4-byte slot or 0x10000000 for a 2-byte slot.
                label.addReference(offset - 1, offset, 536870912);
                this.code.writeInt(-1);
            } else {
                label.addReference(offset - 1, offset, 268435456);
                this.code.writeShort(-1);
            }
        } else if(isWide != 0) {
            // For a known target, an opcode at 40 jumping back to 10 stores -30.
            this.code.writeInt(label.position - (offset - 1));
        } else {
            this.code.writeShort(label.position - (offset - 1));
        }

    }

    public void resolve(Label2 label) {
        ViewHelper code = this.code;
        int codeLength = code.offset;
        byte[] data = (byte[]) code.buffer;
        // The label's position becomes the current code length, so earlier jumps land on whatever
        // instruction is written next.
        label.flags |= 2;
        label.position = codeLength;
        int i = 0;

        while(i < label.referenceCount) {
            int refIdx = label.references[i++];
            int relativeAddr = label.references[i++];
            // The low 28 bits hold the operand position and the top 4 bits the width tag written
            // by visitJumpInsn.
            int refType = relativeAddr & 268435455;
            // The value is the offset from the jump's opcode: a jump emitted at 10 to a label
            // placed at 25 gets 15, written big-endian over the -1 placeholder.
            int refVal = codeLength - refIdx;
            if((relativeAddr & -268435456) == 268435456) {
                data[refType] = (byte)(refVal >>> 8);
                data[refType + 1] = (byte)refVal;
            } else {
                data[refType] = (byte)(refVal >>> 24);
                data[refType + 1] = (byte)(refVal >>> 16);
                data[refType + 2] = (byte)(refVal >>> 8);
                data[refType + 3] = (byte)refVal;
            }
        }

    }

    public void visitLdcInsn(Object value) {
        Symbol symbol;

        boolean isInteger = value instanceof Integer;
        ClassWriter cw = this.classWriter;
        ViewHelper pool = cw.pool;
        if(isInteger) {
            int intValue = ((Integer)value).intValue();
            // Integer constants use tag 3 and are stored as the tag followed by a 4-byte value.
            symbol = cw.intSymbol;
            symbol.tag = 3;
            symbol.data = intValue;
            // + binds tighter than &, so the sum is masked to stay non-negative: a value of -5
            // gives 2147483646.
            symbol.hashCode = 2147483647 & symbol.tag + intValue;
            symbol = cw.findSymbol(symbol);
            if(symbol == null) {
                pool.writeByte(3);
                pool.writeInt(intValue);
                symbol = new Symbol(cw.symbolCount++, cw.intSymbol);
                cw.addSymbol(symbol);
            }
        } else if(value instanceof String) {
            String string = (String)value;
            // Strings use tag 8, which points at a UTF-8 entry holding the text.
            symbol = cw.strSymbol;
            symbol.set(8, string, (String)null, (String)null);
            symbol = cw.findSymbol(symbol);
            if(symbol == null) {
                pool.writeThreeBytes(8, cw.utf8Index(string));
                symbol = new Symbol(cw.symbolCount++, cw.strSymbol);
                cw.addSymbol(symbol);
            }
        } else {
            // Any other kind of value throws IllegalArgumentException before the pool is touched.
            if(!(value instanceof JavaType)) {
                throw new IllegalArgumentException(Utils.concatObjectString(value, "value "));
            }

            JavaType type = (JavaType)value;
            // A class constant takes the type's span as the class name: the internal name for
            // objects, or the full descriptor for arrays.
            symbol = cw.classSymbol(type.sort == 10 ? new String(type.buffer, type.offset, type.length) : new String(type.buffer, type.offset, type.length));
        }

        int tag = symbol.tag;
        ViewHelper code = this.code;
        int index = symbol.index;
        // Long and double (tags 5 and 6) need ldc2_w (20); otherwise ldc (18) carries only a
        // one-byte index, so indexes from 256 up need ldc_w (19).
        if(tag != 5 && tag != 6) {
            if(index >= 256) {
                code.writeThreeBytes(19, index);
            } else {
                code.writeTwoBytes(18, index);
            }
        } else {
            code.writeThreeBytes(20, index);
        }

    }

    public void visitMethodInsn(int opcode, String owner, String name, String descriptor) {
        // Opcode 185 is invokeinterface, which needs an interface method entry (tag 11); every
        // other opcode uses tag 10.
        boolean isInterface = opcode == 185;
        Symbol symbol;

        int tag = isInterface ? 11 : 10;
        ClassWriter cw = this.classWriter;

        symbol = cw.memberSymbol;
        symbol.set(tag, owner, name, descriptor);
        Symbol member = cw.findSymbol(symbol);
        if (member == null) {
            Symbol ownerSym = cw.classSymbol(owner);
            Symbol nameTypeSym = cw.nameTypeSymbol(name, descriptor);
            int ownerIdx = ownerSym.index;
            ViewHelper pool = cw.pool;
            pool.writeThreeBytes(tag, ownerIdx);
            pool.writeShort(nameTypeSym.index);
            member = new Symbol(cw.symbolCount++, symbol);
            cw.addSymbol(member);
        }

        int data = member.data;
        ViewHelper code = this.code;
        int index = member.index;
        if (isInterface) {
            // data caches argCount << 2 | retSize for each pool entry. Once computed it is never
            // 0, because argCount starts at 1, so 0 means not yet computed.
            if (data == 0) {
                // Computes argument and return sizes from the descriptor
                int i = 1;
                // argCount starts at 1 for the receiver; long and double add 2 slots, and arrays
                // count 1 whatever their element type.
                int argCount = 1;

                while (true) {
                    char arg = descriptor.charAt(i++);
                    if (arg == ')') {
                        char ret = descriptor.charAt(i);
                        int retSize = 1;
                        if (ret == 'V') {
                            retSize = 0;
                        } else if (ret == 'D' || ret == 'J') {
                            retSize = 2;
                        }

                        // For "(JLjava/lang/String;[I)V", argCount is 1+2+1+1 = 5 and retSize is
                        // 0, giving 20.
                        data = argCount << 2 | retSize;
                        member.data = data;
                        break;
                    }

                    if (arg == '[') {
                        while (descriptor.charAt(i) == '[') {
                            ++i;
                        }

                        // After the nested '[' are skipped, an object element also needs its name
                        // skipped up to ';'.
                        if (descriptor.charAt(i++) == 'L') {
                            while (descriptor.charAt(i++) != ';') {
                                ;
                            }
                        }

                        ++argCount;
                        continue;
                    }

                    if (arg == 'L') {
                        while (descriptor.charAt(i++) != ';') {
                            ;
                        }

                        ++argCount;
                        continue;
                    }

                    if (arg != 'D' && arg != 'J') {
                        ++argCount;
                    } else {
                        argCount += 2;
                    }
                }
            }

            code.writeThreeBytes(185, index);
            // invokeinterface carries the argument slot count, here data >> 2, followed by a zero
            // byte.
            code.writeTwoBytes(data >> 2, 0);
        } else {
            code.writeThreeBytes(opcode, index);
        }

    }

    public void visitTypeInsn(int opcode, String type) {
        // The operand is the class entry's index, as used by instructions such as new or
        // checkcast.
        Symbol symbol = this.classWriter.classSymbol(type);
        this.code.writeThreeBytes(opcode, symbol.index);
    }

    public void visitVarInsn(int opcode, int var) {
        ViewHelper code = this.code;
        int opcodeAdjust;

        // Opcode 169 (ret) and locals from 4 up have no one-byte form; indexes from 256 need the
        // wide prefix (196) with a 2-byte index.
        if (var >= 4 || opcode == 169) {
            if(var >= 256) {
                code.writeByte(196);
                code.writeThreeBytes(opcode, var);
            } else {
                code.writeTwoBytes(opcode, var);
            }
        } else {
            // Loads 21 to 25 map to the xload_0 forms starting at 26, and stores 54 to 58 to the
            // xstore_0 forms starting at 59, four per type: aload (25) with var 2 gives (4 << 2) +
            // 26 + 2 = 44, which is aload_2.
            if(opcode < 54) {
                opcodeAdjust = (opcode - 21 << 2) + 26;
            } else {
                opcodeAdjust = (opcode - 54 << 2) + 59;
            }

            code.writeByte(opcodeAdjust + var);
        }

    }
}
