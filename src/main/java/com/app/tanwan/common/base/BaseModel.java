/*
 * Empty base type with no state, for models to extend.
 */
package com.app.tanwan.common.base;

public class BaseModel {
}
