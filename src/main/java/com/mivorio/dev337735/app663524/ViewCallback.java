/*
 * Declares no members of its own; all come from BaseViewCallback.
 */
package com.mivorio.dev337735.app663524;

public interface ViewCallback extends BaseViewCallback {}
