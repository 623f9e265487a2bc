// Stands in for the AWS SDK's client error (the S3 service can't be had here): raised when a file can't be read or stored.
package com.amazonaws;

public class AmazonClientException extends RuntimeException {
    public AmazonClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
