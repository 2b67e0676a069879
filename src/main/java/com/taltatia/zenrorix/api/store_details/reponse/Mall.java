/*
 * Has no fields, so parsing a "mall" value into it keeps none of its content.
 */
package com.taltatia.zenrorix.api.store_details.reponse;

public class Mall {
}
