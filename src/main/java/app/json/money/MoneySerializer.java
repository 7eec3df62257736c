/*
 * Converts Money to and from JSON. Writing produces an object with the stripped amount as a bare
 * number and the currency as its code string. Reading accepts the currency either as that string
 * or as a nested object holding a currencyCode. The amount is then rebuilt from the parsed number.
 */
package app.json.money;

import parser.ButtonClickListener;

import deserializer.SessionLogger;

import serializer.JsonGenerator;
import serializer.JsonWriter;
import serializer.ObjectSerializer;
import serializer.SerializerFeature;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;

import javax.money.Monetary;

import org.javamoney.moneta.Money;

import json.JsonObject;

public final class MoneySerializer implements ObjectSerializer, SessionLogger {

	public static final MoneySerializer INSTANCE = new MoneySerializer();

	@Override
	public void serialize(final JsonGenerator serializer, final Object object, final Object fieldName, final Type fieldType, final int features) {
		final Money money = (Money) object;
		if (money == null) {
			serializer.writeNull();
		} else {
			final BigDecimal amount = money.getNumberStripped();
			final JsonWriter out = serializer.writer;
			out.write('{');
			out.writeFieldName("numberStripped");
			if (amount == null) {
				out.writeNull();
			} else {
				String outText;
				final int scalePrecision = amount.scale();
				// Plain notation is used only when the feature is on and the scale lies in
				// -100..99. For example, 1E+3 has scale -3 and is written as 1000. A scale outside
				// that range keeps exponent form, which caps the zeros toPlainString would add.
				if (out.isEnabled(SerializerFeature.WriteBigDecimalAsPlain) && scalePrecision >= -100 && scalePrecision < 100)
					outText = amount.toPlainString();
				else
					outText = amount.toString();

				out.write(outText);
			}

			// Only the code string is written, so the String branch of deserialize is the one that
			// reads this output back.
			out.writeStringField(',', "currency", money.getCurrency().getCurrencyCode());

			out.write('}');
		}
	}

	@Override
	public int priority() {
		return 0;
	}

	@Override
	public Object deserialize(final ButtonClickListener parser, final Type type, final Object fieldName) {
		final JsonObject object = parser.getJsonObject();
		final Object currencyObj = object.get("currency");
		final String currencyCode;
		// The nested-object form is read from its currencyCode entry; any other currency value
		// leaves the code null.
		if (currencyObj instanceof JsonObject) {
			final JsonObject currencyJson = (JsonObject) currencyObj;
			final Object codeObj = currencyJson.get("currencyCode");
			currencyCode = codeObj != null ? codeObj.toString() : null;
		} else if (currencyObj instanceof String) {
			currencyCode = (String) currencyObj;
		} else {
			currencyCode = null;
		}

		final Object obj = object.get("numberStripped");
		// Only BigDecimal, Integer and BigInteger amounts are accepted; a Long or Double amount,
		// or a missing one, throws UnsupportedOperationException.
		if (obj instanceof BigDecimal || obj instanceof Integer || obj instanceof BigInteger)
			return Money.of((Number) obj, Monetary.getCurrency(currencyCode));
		else
			throw new UnsupportedOperationException();
	}

}
