package pptk.ai.constant;

/**
 * 枚举常量接口
 *
 * @param <K> 键的类型
 * @param <V> 值的类型
 */
public interface BaseEnumConstant<K,V> {

	/**
	 * 根据值获取键
	 *
	 * @param value 值
	 * @return 键
	 */
	K getKey(V value);

	/**
	 * 根据键获取值
	 *
	 * @param key 键
	 * @return 值
	 */
	V getValue(K key);

	/**
	 * 获取键
	 *
	 * @return 键
	 */
	K key();

	/**
	 * 获取值
	 *
	 * @return 值
	 */
	V value();
}
