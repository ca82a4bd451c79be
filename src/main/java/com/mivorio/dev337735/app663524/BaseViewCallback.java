package com.mivorio.dev337735.app663524;

/**
 * Base type of the view callbacks.
 */
public interface BaseViewCallback {}
