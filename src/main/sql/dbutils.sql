-- The databases that DBUtils reads.
CREATE DATABASE IF NOT EXISTS solreno DEFAULT CHARACTER SET utf8mb4;
CREATE TABLE IF NOT EXISTS solreno.user (
	name VARCHAR(32) NOT NULL,
	zhi VARCHAR(255)
);

CREATE DATABASE IF NOT EXISTS eth DEFAULT CHARACTER SET utf8mb4;
CREATE TABLE IF NOT EXISTS eth.apidate (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	date VARCHAR(32),
	time VARCHAR(32),
	capital VARCHAR(64),
	worker_length VARCHAR(32),
	worker_lenght_online VARCHAR(32),
	worker_length_offline VARCHAR(32),
	dead_sl VARCHAR(32),
	hash_24_hour VARCHAR(64),
	last_day_value VARCHAR(64),
	hash_15 VARCHAR(64),
	balance VARCHAR(64),
	local_hash VARCHAR(64),
	value VARCHAR(64),
	quanwangsl VARCHAR(64),
	f2poolsl VARCHAR(64),
	meiM_Eth VARCHAR(64),
	meiyuanzhisu VARCHAR(64),
	usdCnyRate VARCHAR(64),
	waikuangnandu VARCHAR(64),
	price VARCHAR(64),
	ETC_index VARCHAR(64),
	ETC_zhangdie VARCHAR(64),
	ETH_zuigaojia VARCHAR(64),
	ETH_zuidijia VARCHAR(64),
	riseandfall VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS eth.version (
	version VARCHAR(32)
);
