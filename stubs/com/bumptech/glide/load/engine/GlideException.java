// Stand-in for the image loader's load exception, handed to a request listener when a load fails.
package com.bumptech.glide.load.engine;

public class GlideException extends Exception {
    public GlideException(String message) {
        super(message);
    }
}
