package com.torlaren.lettercircle.model;

/**
 * Where an IP address is. Nothing reads its fields yet, so it holds none.
 */
public class IpData {
}
