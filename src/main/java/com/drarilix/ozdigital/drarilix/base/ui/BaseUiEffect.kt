/*
 * Empty marker interface that bounds the effect type of BaseViewMVI.
 */
package com.drarilix.ozdigital.drarilix.base.ui

interface BaseUiEffect
