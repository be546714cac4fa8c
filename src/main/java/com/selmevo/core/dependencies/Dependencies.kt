package com.selmevo.core.dependencies

/**
 * Marks what a host hands to a feature so it can run.
 */
interface Dependencies
