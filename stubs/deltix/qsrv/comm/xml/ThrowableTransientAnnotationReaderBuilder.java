package deltix.qsrv.comm.xml;

import com.sun.xml.bind.v2.model.annotation.RuntimeAnnotationReader;
import com.sun.xml.bind.v2.model.annotation.RuntimeInlineAnnotationReader;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Stand-in for the outside library of this name, which no registry serves. Its reader reads the
 * properties Throwable declares with a public getter and setter (its stack trace) as @XmlTransient,
 * on the getter, so that exception types bind as beans; all else is read by JAXB's own
 * RuntimeInlineAnnotationReader.
 */
public class ThrowableTransientAnnotationReaderBuilder {

	@XmlTransient
	private static Object transientMarker;

	public RuntimeAnnotationReader buildInstance() throws Exception {
		final XmlTransient xmlTransient = ThrowableTransientAnnotationReaderBuilder.class
				.getDeclaredField("transientMarker").getAnnotation(XmlTransient.class);
		final List<String> names = Arrays.stream(Throwable.class.getMethods()).map(Method::getName)
				.collect(Collectors.toList());
		final RuntimeInlineAnnotationReader reader = new RuntimeInlineAnnotationReader();
		return (RuntimeAnnotationReader) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { RuntimeAnnotationReader.class }, (proxy, method, args) -> {
					boolean pairOfThrowable = false;
					for (Object arg : args == null ? new Object[0] : args) {
						if (arg instanceof Method && ((Method) arg).getDeclaringClass() == Throwable.class) {
							String name = ((Method) arg).getName();
							pairOfThrowable = name.startsWith("get") && names.contains("set" + name.substring(3));
						}
					}
					if (pairOfThrowable) {
						if (method.getReturnType() == Annotation[].class) {
							return new Annotation[] { xmlTransient };
						}
						boolean asked = args[0] == XmlTransient.class;
						return method.getReturnType() == boolean.class ? asked : asked ? xmlTransient : null;
					}
					try {
						return method.invoke(reader, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				});
	}
}
