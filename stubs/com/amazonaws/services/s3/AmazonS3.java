// Stands in for the AWS S3 client interface (the S3 service can't be had here).
package com.amazonaws.services.s3;

import com.amazonaws.services.s3.model.PutObjectRequest;

public interface AmazonS3 {
    boolean doesBucketExist(String bucketName);

    void createBucket(String bucketName);

    void putObject(PutObjectRequest request);
}
