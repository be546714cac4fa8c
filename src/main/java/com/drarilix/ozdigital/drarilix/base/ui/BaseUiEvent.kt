/*
 * Empty marker interface that bounds the event type of BaseViewMVI.
 */
package com.drarilix.ozdigital.drarilix.base.ui

interface BaseUiEvent
