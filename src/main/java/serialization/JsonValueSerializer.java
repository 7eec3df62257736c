package serialization;

import d2.f0_2;
import d2.x_2;

import java.lang.reflect.Type;

import springfox.documentation.spring.web.json.Json;

public final class JsonValueSerializer implements f0_2 {
   public static final JsonValueSerializer INSTANCE = new JsonValueSerializer();

   // Writes the raw JSON text held by a springfox Json object.
   @Override
   public final void b(x_2 serializer, Object object, Object fieldName, Type fieldType, int features) {
      // The cast is unchecked, so any object other than a springfox Json throws ClassCastException
      // here.
      String json = ((Json)object).value();
      serializer.j.write(json);
   }
}
