// Stand-in for Firebase ML's exception type (no registry serves Firebase ML).
package com.google.firebase.ml.common;

public class FirebaseMLException extends Exception {

    public FirebaseMLException(String message, Throwable cause) {
        super(message, cause);
    }
}
