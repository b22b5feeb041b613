package com.dramebex.picker.model.response;

/**
 * An entry of AgeModel's "types" list. No code reads a member of it.
 */
public class TypeModel {
}
