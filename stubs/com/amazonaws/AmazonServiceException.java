// Stands in for the AWS SDK's service error (the S3 service can't be had here): raised when the store refuses a request, e.g. no such bucket.
package com.amazonaws;

public class AmazonServiceException extends AmazonClientException {
    public AmazonServiceException(String message) {
        super(message, null);
    }
}
