// Stands in for the AWS S3 access settings (the S3 service can't be had here); the local store keeps no access rules.
package com.amazonaws.services.s3.model;

public enum CannedAccessControlList {
    Private, PublicRead
}
