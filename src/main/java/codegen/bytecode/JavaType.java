/*
 * Represents a JVM field type descriptor as a sort code plus a span of a char array, and turns it
 * into a source-style type name. parseType reads one descriptor at an offset. It returns a shared
 * constant for void and the primitives, or a new instance pointing into the caller's array for
 * object and array types. fromDescriptor applies parseType to a whole string. getClassName uses
 * sort to choose between a keyword, an array name rebuilt by recursively parsing its element type,
 * and an internal name with slashes turned into dots.
 */
package codegen.bytecode;

public final class JavaType {
    public static final JavaType VOID;
    public static final JavaType BOOLEAN;
    public static final JavaType CHAR;
    public static final JavaType BYTE;
    public static final JavaType SHORT;
    public static final JavaType INT;
    public static final JavaType FLOAT;
    public static final JavaType LONG;
    public static final JavaType DOUBLE;

    /**
     * 0 to 8 are void and the primitives in the order getClassName lists them, 9 marks an array
     * and 10 an object type.
     */
    public final int sort;

    /**
     * The array given to parseType itself, so later changes to it alter getClassName; it is null
     * in the shared primitive constants, whose getClassName branches never read it.
     */
    public final char[] buffer;

    /**
     * For sort 10 this is the start of the internal name after the 'L'; for sort 9 it is the
     * position of the first '['.
     */
    public final int offset;

    /**
     * For sort 10 the span is just the name, without 'L' and ';'; for sort 9 it is the whole
     * descriptor, ';' included.
     */
    public final int length;

    public JavaType(int sort, char[] buffer, int offset, int length) {
        this.sort = sort;
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
    }

    public static JavaType parseType(int offset, char[] buffer) {
        char c;
        switch(buffer[offset]) {
            case 'B':
                return BYTE;
            case 'C':
                return CHAR;
            case 'D':
                return DOUBLE;
            case 'E':
            case 'G':
            case 'H':
            case 'K':
            case 'L':
            case 'M':
            case 'N':
            case 'O':
            case 'P':
            case 'Q':
            case 'R':
            case 'T':
            case 'U':
            case 'W':
            case 'X':
            case 'Y':
            // Any other character is read as an object type: in "Ljava/lang/Object;" len stops at
            // the ';' at 17, giving offset+1 and length 16, the span java/lang/Object. A missing
            // ';' runs past the array and throws ArrayIndexOutOfBoundsException.
            default:
                int len = 1;
                while (buffer[offset + len] != 59) {
                    ++len;
                }

                return new JavaType(10, buffer, offset + 1, len - 1);
            case 'F':
                return FLOAT;
            case 'I':
                return INT;
            case 'J':
                return LONG;
            case 'S':
                return SHORT;
            case 'V':
                return VOID;
            case 'Z':
                return BOOLEAN;
            case '[':
                // Counts the '[' prefix: "[[I" stops with len 2 on 'I', giving length 3, while
                // "[Ljava/lang/String;" also walks on to the ';' at 18, so its length of 19 covers
                // the whole descriptor.
                for(len = 1; (c = buffer[offset + len]) == 91; ++len) {
                    ;
                }

                if(c == 76) {
                    do {
                        ++len;
                    } while (buffer[offset + len] != 59);
                }

                return new JavaType(9, buffer, offset, len + 1);
        }
    }

    public static JavaType fromDescriptor(String descriptor) {
        // Parses only the first type in the string; toCharArray makes a fresh array, so the result
        // shares no storage with the caller.
        return parseType(0, descriptor.toCharArray());
    }

    public String getClassName() {
        String className;
        int elementStart;
        int buffOffset;
        int dimensions;
        char[] ch;
        JavaType type;
        int sort = this.sort;
        switch(sort) {
            case 0:
                return "void";
            case 1:
                return "boolean";
            case 2:
                return "char";
            case 3:
                return "byte";
            case 4:
                return "short";
            case 5:
                return "int";
            case 6:
                return "float";
            case 7:
                return "long";
            case 8:
                return "double";
            case 9:
                buffOffset = this.offset;
                ch = this.buffer;

                // elementStart lands on the first non-'[' character, where the element type is
                // parsed; "[[I" yields int, and two "[]" then give int[][].
                for(elementStart = 1; ch[buffOffset + elementStart] == 91; ++elementStart) {
                    ;
                }

                type = parseType(elementStart + buffOffset, ch);
                StringBuilder sb = new StringBuilder(type.getClassName());

                for(dimensions = 1; ch[buffOffset + dimensions] == 91; ++dimensions) {
                    ;
                }

                for(; dimensions > 0; --dimensions) {
                    sb.append("[]");
                }

                return sb.toString();
            default:
                // For an object type the stored internal name is converted, so java/lang/Object
                // becomes java.lang.Object.
                className = new String(this.buffer, this.offset, this.length);
                className = className.replace('/', '.');
                return className;
        }
    }

    static {
        VOID = new JavaType(0, (char[])null, 1443168256, 1);
        BOOLEAN = new JavaType(1, (char[])null, 1509950721, 1);
        CHAR = new JavaType(2, (char[])null, 1124075009, 1);
        BYTE = new JavaType(3, (char[])null, 1107297537, 1);
        SHORT = new JavaType(4, (char[])null, 1392510721, 1);
        INT = new JavaType(5, (char[])null, 1224736769, 1);
        FLOAT = new JavaType(6, (char[])null, 1174536705, 1);
        LONG = new JavaType(7, (char[])null, 1241579778, 1);
        DOUBLE = new JavaType(8, (char[])null, 1141048066, 1);
    }
}
