/*
 * Converts objects to and from Java serialization bytes. objectToByteAry writes any serializable
 * object, while byteAryToObject rebuilds only classes named in READABLE_CLASSES and gives null on
 * any failure. As a result the reader yields at most a Hashtable with Short keys and String
 * values.
 */
package jp.mc.ancientred.jointblock.export;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.List;

/**
 * Javaのシリアライズによるオブジェクトとバイト列の変換。
 */
public class JBObjectUtils {

    /** 読み込みを許す型: IDテーブル(Hashtable<Short, String>)を成すものだけ */
    private static final List<String> READABLE_CLASSES = Arrays.asList(
            "java.util.Hashtable", "java.lang.Short", "java.lang.Number");

    public static byte[] objectToByteAry(Object obj) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // A non-serializable object makes writeObject throw an IOException, which leaves here
            // as RuntimeException.
            out.writeObject(obj);
            out.close();
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
        return bytes.toByteArray();
    }

    /** 読めないデータ、または許す型の他を含むデータならnull。型は生成する前に確かめる */
    public static Object byteAryToObject(byte[] data) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data)) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // resolveClass runs for each class descriptor before instances of it are
                    // built, so an unlisted name stops the read early; Strings carry no class
                    // descriptor and pass without being listed, and Number is needed because
                    // Short's descriptor brings its superclass along.
                    if (!READABLE_CLASSES.contains(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "not readable here");
                    }
                    return super.resolveClass(desc);
                }
            };
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception ex) {
            return null;
        }
    }
}
