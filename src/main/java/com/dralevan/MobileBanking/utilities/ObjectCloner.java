/*
 * Deep-copies an object by serializing it into an in-memory byte array and reading a new object
 * graph back. Every object reachable from it must therefore be Serializable.
 */
package com.dralevan.MobileBanking.utilities;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectCloner {

	private ObjectCloner() {
		// This class cannot be instantiated
	}

	public static Object deepCopy(final Object oldObj) throws Exception {
		ObjectOutputStream oos = null;
		ObjectInputStream ois = null;
		try {
		  final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		  oos = new ObjectOutputStream(bos);
		 
		  oos.writeObject(oldObj);
		  oos.flush();
		  final ByteArrayInputStream bin = new ByteArrayInputStream(bos.toByteArray());
		  ois = new ObjectInputStream(bin);
		  
		  return ois.readObject();
		} catch (Exception e) {
		    System.out.println("Exception in ObjectCloner = " + e);
		    // Failures, such as a non-serializable member, are printed and rethrown unchanged.
		    throw (e);
		} finally {
		  // Both streams close on success or failure; the null checks cover a failure before a
		  // stream exists.
		  if (oos != null) {
		    oos.close();
		  }
		  if (ois != null) {
		    ois.close();
		  }
		}
	}
}
