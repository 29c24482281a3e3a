/*
 * Two language choices, Chinese and English, carrying no other data.
 */
package com.baidu.language;

public enum LanguageType {
  LanguageTypeChinese,
  LanguageTypeEnglish
}
