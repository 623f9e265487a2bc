// Stands in for the AWS SDK's key pair (the S3 service can't be had here): the local store needs no keys.
package com.amazonaws.auth;

public class BasicAWSCredentials {
    public BasicAWSCredentials(String accessKey, String secretKey) {
    }
}
