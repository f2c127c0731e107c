/*
 * Writes primitive and object values, singly or in pairs, to a wrapped ObjectOutput, with every
 * write exposed as a boolean callback method so one instance can be passed to any of the many
 * callback interfaces it implements. Every method writes its arguments in parameter order and
 * returns true when all writes succeed. On IOException a method stores the exception in
 * lastException and returns false instead of throwing. The caller therefore passes the writer in,
 * then reads lastException after a false return. Bytes follow the DataOutput layout, so a reader
 * must read the same types in the same order.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectOutput;

/**
 * The only state is the stream and the last failure, so the sequence of calls across all these
 * methods is exactly the sequence of values in the stream.
 */
final class ObjectOutputWriter implements DoubleFilter, LongProcedure, FloatPredicate, ObjectByteProcedure, ShortPredicate, ObjectShortProcedure, ItemFilter, ByteShortPredicate, DoubleIntPredicate, ObjectLongProcedure, ObjectDoubleProcedure, EntryProcedure, IntByteProcedure, IntShortProcedure, BiFilter, FloatPairPredicate, IntPredicate, IntObjectProcedure, EventSink, IntFloatPredicate, FloatShortPredicate, IntDoubleProcedure, LongByteVisitor, IntPairPredicate, LongShortProcedure, LongLongProcedure, LongFloatProcedure, DoubleLongProcedure, DoubleDoubleVisitor, DoubleFloatProcedure, FloatByteProcedure, FloatIntProcedure, FloatLongProcedure, FloatDoubleProcedure, LongDoubleTest, ByteIntProcedure, ByteLongVisitor, DoubleShortProcedure, ByteDoubleProcedure, ByteFloatProcedure, LongIntVisitor, ShortByteProcedure, ByteFilter, ByteComparator, ByteKeyPredicate, ShortPairPredicate, LongKeyPredicate, ShortIntProcedure, ValuePredicate, ShortDoubleProcedure, DoubleByteProcedure, ShortFloatProcedure, LongShortFilter, EntryVisitor, FloatObjectProcedure, ShortObjectProcedure {

    /**
     * Never flushed or closed here, so flushing and closing stay with whoever created the stream.
     */
    private final ObjectOutput output;
    /**
     * Holds only the most recent IOException: a later failure overwrites it and a success never
     * clears it, so a non-null value seen after a true return is left over from an earlier call.
     * It is package-private so same-package callers can read it after a false return.
     */
    IOException lastException;

    /**
     * The stream is stored without a null check. With a null stream the first write throws
     * NullPointerException, which escapes because only IOException is caught.
     */
    ObjectOutputWriter(ObjectOutput output) {
        this.output = output;
    }

    /**
     * Writes the byte as one byte through writeByte, which takes an int and keeps its low eight
     * bits, so widening the byte changes nothing.
     */
    @Override
    public final boolean test(byte value) {
        try {
            this.output.writeByte(value);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * writeShort writes two bytes, high byte first; for example -1 becomes FF FF and 258 becomes
     * 01 02.
     */
    @Override
    public final boolean test(short value) {
        try {
            this.output.writeShort(value);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Four bytes, high byte first; 258 is written as 00 00 01 02.
     */
    @Override
    public final boolean test(int value) {
        try {
            this.output.writeInt(value);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Eight bytes of the value's bit pattern; DataOutput converts as with Double.doubleToLongBits,
     * so every NaN is written as the same canonical bits.
     */
    @Override
    public final boolean test(double value) {
        try {
            this.output.writeDouble(value);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Eight bytes, high byte first. Only the method name differs from the other single-value
     * writers; the behaviour is the same.
     */
    @Override
    public final boolean execute(long value) {
        try {
            this.output.writeLong(value);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Four bytes taken as with Float.floatToIntBits, so NaN payloads are collapsed to one
     * canonical NaN.
     */
    @Override
    public final boolean test(float value) {
        try {
            this.output.writeFloat(value);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * The object's encoding depends on the stream. With an ObjectOutputStream, a value that is not
     * serializable raises NotSerializableException, an IOException, so it is caught here and
     * reported as false.
     */
    @Override
    public final boolean test(Object value) {
        try {
            this.output.writeObject(value);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Pair methods write first, then second. If the second write fails, the first value is already
     * in the stream, so a false return can leave half a pair behind and a reader would then be
     * misaligned.
     */
    @Override
    public final boolean accept(Object first, Object second) {
        try {
            this.output.writeObject(first);
            this.output.writeObject(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Object, then one byte.
     */
    @Override
    public final boolean write(Object first, byte second) {
        try {
            this.output.writeObject(first);
            this.output.writeByte(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Object, then a two-byte short.
     */
    @Override
    public final boolean write(Object first, short second) {
        try {
            this.output.writeObject(first);
            this.output.writeShort(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Object, then a four-byte int.
     */
    @Override
    public final boolean accept(Object first, int second) {
        try {
            this.output.writeObject(first);
            this.output.writeInt(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Object, then an eight-byte long.
     */
    @Override
    public final boolean write(Object first, long second) {
        try {
            this.output.writeObject(first);
            this.output.writeLong(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Object, then an eight-byte double.
     */
    @Override
    public final boolean write(Object first, double second) {
        try {
            this.output.writeObject(first);
            this.output.writeDouble(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Object, then a four-byte float.
     */
    @Override
    public final boolean test(Object first, float second) {
        try {
            this.output.writeObject(first);
            this.output.writeFloat(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Five bytes in all: for example (1, (byte) -1) writes 00 00 00 01 FF.
     */
    @Override
    public final boolean write(int first, byte second) {
        try {
            this.output.writeInt(first);
            this.output.writeByte(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Six bytes: a four-byte int, then a two-byte short.
     */
    @Override
    public final boolean write(int first, short second) {
        try {
            this.output.writeInt(first);
            this.output.writeShort(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * The int comes first, then the object, which is the reverse of the object-first pair methods
     * above. A reader must follow the order of the method that wrote the data.
     */
    @Override
    public final boolean onEvent(int first, Object second) {
        try {
            this.output.writeInt(first);
            this.output.writeObject(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Eight bytes: the first int, then the second.
     */
    @Override
    public final boolean test(int first, int second) {
        try {
            this.output.writeInt(first);
            this.output.writeInt(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Twelve bytes: int, then long.
     */
    @Override
    public final boolean execute(int first, long second) {
        try {
            this.output.writeInt(first);
            this.output.writeLong(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Twelve bytes: int, then double.
     */
    @Override
    public final boolean write(int first, double second) {
        try {
            this.output.writeInt(first);
            this.output.writeDouble(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Eight bytes: int, then float.
     */
    @Override
    public final boolean test(int first, float second) {
        try {
            this.output.writeInt(first);
            this.output.writeFloat(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Eight-byte long, then the object.
     */
    @Override
    public final boolean test(long first, Object second) {
        try {
            this.output.writeLong(first);
            this.output.writeObject(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Nine bytes: long, then byte.
     */
    @Override
    public final boolean visit(long first, byte second) {
        try {
            this.output.writeLong(first);
            this.output.writeByte(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Ten bytes: long, then short.
     */
    @Override
    public final boolean write(long first, short second) {
        try {
            this.output.writeLong(first);
            this.output.writeShort(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Twelve bytes: long, then int.
     */
    @Override
    public final boolean visit(long first, int second) {
        try {
            this.output.writeLong(first);
            this.output.writeInt(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Sixteen bytes: first long, then second.
     */
    @Override
    public final boolean write(long first, long second) {
        try {
            this.output.writeLong(first);
            this.output.writeLong(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Sixteen bytes: long, then double.
     */
    @Override
    public final boolean test(long first, double second) {
        try {
            this.output.writeLong(first);
            this.output.writeDouble(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Twelve bytes: long, then float.
     */
    @Override
    public final boolean write(long first, float second) {
        try {
            this.output.writeLong(first);
            this.output.writeFloat(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Eight-byte double, then the object.
     */
    @Override
    public final boolean visit(double first, Object second) {
        try {
            this.output.writeDouble(first);
            this.output.writeObject(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Nine bytes: double, then byte.
     */
    @Override
    public final boolean apply(double first, byte second) {
        try {
            this.output.writeDouble(first);
            this.output.writeByte(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Ten bytes: double, then short.
     */
    @Override
    public final boolean write(double first, short second) {
        try {
            this.output.writeDouble(first);
            this.output.writeShort(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Twelve bytes: double, then int.
     */
    @Override
    public final boolean test(double first, int second) {
        try {
            this.output.writeDouble(first);
            this.output.writeInt(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Sixteen bytes: double, then long.
     */
    @Override
    public final boolean write(double first, long second) {
        try {
            this.output.writeDouble(first);
            this.output.writeLong(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Sixteen bytes: first double, then second, each with canonical NaN bits.
     */
    @Override
    public final boolean visit(double first, double second) {
        try {
            this.output.writeDouble(first);
            this.output.writeDouble(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Twelve bytes: double, then float.
     */
    @Override
    public final boolean apply(double first, float second) {
        try {
            this.output.writeDouble(first);
            this.output.writeFloat(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Four-byte float, then the object.
     */
    @Override
    public final boolean write(float first, Object second) {
        try {
            this.output.writeFloat(first);
            this.output.writeObject(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Five bytes: float, then byte.
     */
    @Override
    public final boolean write(float first, byte second) {
        try {
            this.output.writeFloat(first);
            this.output.writeByte(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Six bytes: float, then short.
     */
    @Override
    public final boolean test(float first, short second) {
        try {
            this.output.writeFloat(first);
            this.output.writeShort(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Eight bytes: float, then int.
     */
    @Override
    public final boolean write(float first, int second) {
        try {
            this.output.writeFloat(first);
            this.output.writeInt(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Twelve bytes: float, then long.
     */
    @Override
    public final boolean write(float first, long second) {
        try {
            this.output.writeFloat(first);
            this.output.writeLong(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Twelve bytes: float, then double.
     */
    @Override
    public final boolean write(float first, double second) {
        try {
            this.output.writeFloat(first);
            this.output.writeDouble(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Eight bytes: first float, then second.
     */
    @Override
    public final boolean test(float first, float second) {
        try {
            this.output.writeFloat(first);
            this.output.writeFloat(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * One byte, then the object.
     */
    @Override
    public final boolean test(byte first, Object second) {
        try {
            this.output.writeByte(first);
            this.output.writeObject(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Despite the name, nothing is compared. Both bytes are written, and the result reports only
     * whether the writes succeeded.
     */
    @Override
    public final boolean compare(byte first, byte second) {
        try {
            this.output.writeByte(first);
            this.output.writeByte(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Three bytes: byte, then short.
     */
    @Override
    public final boolean test(byte first, short second) {
        try {
            this.output.writeByte(first);
            this.output.writeShort(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Five bytes: byte, then int.
     */
    @Override
    public final boolean write(byte first, int second) {
        try {
            this.output.writeByte(first);
            this.output.writeInt(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Nine bytes: byte, then long.
     */
    @Override
    public final boolean accept(byte first, long second) {
        try {
            this.output.writeByte(first);
            this.output.writeLong(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Nine bytes: byte, then double.
     */
    @Override
    public final boolean write(byte first, double second) {
        try {
            this.output.writeByte(first);
            this.output.writeDouble(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Five bytes: byte, then float.
     */
    @Override
    public final boolean write(byte first, float second) {
        try {
            this.output.writeByte(first);
            this.output.writeFloat(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Two-byte short, then the object.
     */
    @Override
    public final boolean write(short first, Object second) {
        try {
            this.output.writeShort(first);
            this.output.writeObject(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Three bytes: short, then byte.
     */
    @Override
    public final boolean write(short first, byte second) {
        try {
            this.output.writeShort(first);
            this.output.writeByte(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Four bytes: first short, then second; (1, -1) writes 00 01 FF FF.
     */
    @Override
    public final boolean test(short first, short second) {
        try {
            this.output.writeShort(first);
            this.output.writeShort(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Six bytes: short, then int.
     */
    @Override
    public final boolean write(short first, int second) {
        try {
            this.output.writeShort(first);
            this.output.writeInt(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Ten bytes: short, then long.
     */
    @Override
    public final boolean accept(short first, long second) {
        try {
            this.output.writeShort(first);
            this.output.writeLong(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Ten bytes: short, then double.
     */
    @Override
    public final boolean write(short first, double second) {
        try {
            this.output.writeShort(first);
            this.output.writeDouble(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }

    /**
     * Six bytes: short, then float; this is the last of the pair writers.
     */
    @Override
    public final boolean write(short first, float second) {
        try {
            this.output.writeShort(first);
            this.output.writeFloat(second);
            return true;
        } catch (IOException e) {
            this.lastException = e;
            return false;
        }
    }
}
