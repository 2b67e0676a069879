/*
 * Brand that holds only a name, which may be null.
 */
package com.taltatia.zenrorix.api.v2.model

data class Brand(val name: String?)
