/*
 * Holds no fields, so Gson parses any sector object into an empty instance.
 */
package com.taltatia.zenrorix.api.mall_details.response;

public class Sector {
}
