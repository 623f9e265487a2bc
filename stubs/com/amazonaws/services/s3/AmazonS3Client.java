// Stands in for the AWS S3 client (the S3 service can't be had here): buckets are folders and objects are files under the folder named by the system property "s3.standin.dir" (default: <java.io.tmpdir>/s3-standin).
package com.amazonaws.services.s3;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.model.PutObjectRequest;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class AmazonS3Client implements AmazonS3 {
    private final File root = new File(System.getProperty("s3.standin.dir", new File(System.getProperty("java.io.tmpdir"), "s3-standin").getPath()));

    /**
     * The credentials are ignored; the AWS client signs its requests with them.
     */
    public AmazonS3Client(BasicAWSCredentials credentials) {
    }

    @Override
    public boolean doesBucketExist(String bucketName) {
        return new File(root, bucketName).isDirectory();
    }

    @Override
    public void createBucket(String bucketName) {
        if (!new File(root, bucketName).mkdirs() && !doesBucketExist(bucketName)) {
            throw new AmazonClientException("Can't create bucket " + bucketName, null);
        }
    }

    @Override
    public void putObject(PutObjectRequest request) {
        if (!doesBucketExist(request.getBucketName())) {
            throw new AmazonServiceException("NoSuchBucket: " + request.getBucketName());
        }
        File target = new File(new File(root, request.getBucketName()), request.getKey());
        try {
            target.getParentFile().mkdirs();
            Files.copy(request.getFile().toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new AmazonClientException("Can't store " + request.getKey(), e);
        }
    }

    /**
     * Gives a file: URI of the stored copy, where the AWS client gives the object's web URL.
     */
    public String getResourceUrl(String bucketName, String key) {
        return new File(new File(root, bucketName), key).toURI().toString();
    }
}
