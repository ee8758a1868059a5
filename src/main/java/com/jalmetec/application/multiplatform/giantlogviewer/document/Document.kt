/*
 * Ties each document type to one identifier type, exposed through its id.
 */
package com.jalmetec.application.multiplatform.giantlogviewer.document

interface Document<ID : DocumentIdentifier> {
    val id: ID
}
