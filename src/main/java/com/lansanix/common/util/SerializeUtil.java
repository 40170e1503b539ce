/*
 * Writes one object to a file path and reads it back with Java serialization. Any failure,
 * including a missing file or an object that is not Serializable, gives false or null instead of
 * throwing.
 */
package com.lansanix.common.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stores objects in files by Java serialization; failures give false or null.
 */
public class SerializeUtil {
    public static boolean saveObj(String path, Object obj) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeObject(obj);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static Object getObj(String path) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
