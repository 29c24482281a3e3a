package com.torlaren.lettercircle.model;

/**
 * The token of the face check in its older form. Nothing reads its fields yet, so it holds none.
 */
public class FaceAuthBean {
}
